/*
 * Turns a back event into an update of the held dispatcher object, with the mode byte from
 * construction choosing the branch. Both branches walk the dispatcher's callback deque from its
 * tail toward its head and take the first entry whose isActive flag is set, so the most recently
 * added active entry wins. Mode 0 calls dispatcher.c() when its c field is non-null and then
 * stores the found entry, possibly null, in c. Any other mode searches only while c is null. Every
 * call returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ListIterator;

public final class BackCallbackAction extends LambdaBase implements Converter {
    /**
     * Only 0 selects the first case in convert; every other value goes to the default case.
     */
    public final byte mode;
    public final androidx.activity.a dispatcher;

    public BackCallbackAction(androidx.activity.a fragmentManager, byte i) {
        super();
        this.mode = i;
        this.dispatcher = fragmentManager;
    }

    @Override
    public final Object convert(Object in) {
        byte mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        Object found = null;
        androidx.activity.a dispatcher = this.dispatcher;
        switch (mode) {
            case 0: {
                ((BackEventCompat) in).getClass();
                CallbackDeque callbacks = dispatcher.b;
                // Starting the iterator at size puts it past the last element, so previous() walks
                // from newest to oldest. Example: for [A inactive, B active, C inactive], C is
                // checked first, B is picked, and A is never reached.
                ListIterator descendingIterator = callbacks.listIterator(callbacks.size);
                while (descendingIterator.hasPrevious()) {
                    Object previous = descendingIterator.previous();
                    if (((ListenerRegistry2) previous).isActive) {
                        found = previous;
                        break;
                    }
                }
                ListenerRegistry2 activeCallback = (ListenerRegistry2) found;
                // This call runs while c still holds the earlier entry. When no entry is active, c
                // is then set to null.
                if (dispatcher.c != null) {
                    dispatcher.c();
                }
                dispatcher.c = activeCallback;
                return unit;
            }

            default: {
                ((BackEventCompat) in).getClass();
                // When c already holds an entry, this branch changes nothing and returns the unit
                // value.
                if (dispatcher.c == null) {
                    CallbackDeque callbacks = dispatcher.b;
                    ListIterator descendingIterator = callbacks.listIterator(callbacks.size);
                    while (descendingIterator.hasPrevious()) {
                        Object previous = descendingIterator.previous();
                        if (((ListenerRegistry2) previous).isActive) {
                            found = previous;
                            break;
                        }
                    }
                    ListenerRegistry2 activeCallback = (ListenerRegistry2) found;
                    return unit;
                }
                return unit;
            }
        }
    }
}
