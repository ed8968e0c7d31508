/*
 * Declares eight methods over FragmentResult menus and their items, a Context and a
 * PacketListener; implementations supply all behavior.
 */
package unnamed;

import android.content.Context;

public interface zf0 {

    void a(FragmentResult menu, boolean closing);

    boolean c(FragmentResult.Item item);

    void e(PacketListener callback);

    boolean f(FragmentResult.Item item);

    void g();

    void i(Context context, FragmentResult menu);

    boolean j(FragmentResult subMenu);

    boolean k();

}
