/*
 * Callback interface with one method that receives an Enum value.
 */
package unnamed;

public interface EnumListener
{
	void onValue(Enum e);
}
