package unnamed;

public enum PriorityLevel implements CodedEnum {
    LOW(0),
    MEDIUM(1),
    HIGH(2),
    ;

    PriorityLevel(int value) {
    }
}
