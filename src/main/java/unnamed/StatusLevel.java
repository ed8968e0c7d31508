/*
 * Three status levels, each tied to a connectivity level; CONTROL maps to OK.
 */
package unnamed;

public enum StatusLevel {
    GRAY(ConnectivityLevel.GRAY),
    CONTROL(ConnectivityLevel.OK),
    ERROR(ConnectivityLevel.ERROR);


    public final ConnectivityLevel status;

    private StatusLevel(ConnectivityLevel status) {
        this.status = status;
    }
}
