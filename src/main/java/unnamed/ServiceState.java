/*
 * Interface with no behaviour here; it declares the flags, name, mode, raw listener set and record
 * array that implementers report, and hooks for reset, registration and updates.
 */
package unnamed;

import java.util.Set;

public interface ServiceState{
	public boolean isRunning();

	public Set getListeners();

	public void setName(final String s);

	public int getMode();

	public boolean isEnabled();

	public RolloutInfo[] getRecords();

	public void reset();

	public void register(final ScanSession u);

	public String getName();

	public boolean isActive();

	public void setCallback(final PolyVector p);

	public void update(final AccountAccessor mode, final Set records);
}
