package unnamed;

import android.content.Context;

public interface zf0 {

    void a(if0 menu, boolean closing);

    boolean c(mf0 item);

    void e(yf0 callback);

    boolean f(mf0 item);

    void g();

    void i(Context context, if0 menu);

    boolean j(bw0 subMenu);

    boolean k();

}
