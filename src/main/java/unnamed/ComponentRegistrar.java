/*
 * Describes a component by its dependency list and a Context-based factory.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentRegistrar {

    List dependencies();

    Object create(Context context);

}
