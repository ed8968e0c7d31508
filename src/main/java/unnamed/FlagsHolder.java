package unnamed;

public abstract class FlagsHolder {

	public static final int FLAG_NONE;

	static {
		FLAG_NONE = 0;
		// reading the field makes Flags2 load
		int value = Flags2.value;
	}
	
}
