package unnamed;

/**
 * A function of 2 arguments.
 */
public interface Func2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
