/*
 * Abstract subclass of CameraUtils that declares no members of its own.
 */
package unnamed;

public abstract class BaseView extends CameraUtils
{
}
