package unnamed;

public final class TestCrashTask implements Runnable {
    public final byte action;
    public final SettingsFragment fragment;

    public TestCrashTask(SettingsFragment settingsFragment, byte b) {
        this.action = b;
        this.fragment = settingsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsFragment fragment = this.fragment;
        // Action 0 waits 10 seconds and then throws. The crash happens even if the sleep is
        // interrupted. Any other action only resets versionTapCount.
        switch (this.action) {
            case 0:
                try {
                    Thread.sleep(10000L);
                } catch (Exception e) {
                    fragment.LOG.error("TestCrash sleep interrupted by", e);
                }
                Throwable crash = new TestCrashException("TEST Crash during session");
                throw new RuntimeException(crash.getMessage(), crash);
            default:
                fragment.versionTapCount = 0;
                return;
        }
    }
}
