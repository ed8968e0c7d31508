package unnamed;

import com.dortavan.dormi.R;

/**
 * Lists the companion apps, each with its two navigation drawer view ids and the package name that
 * identifies it.
 */
public enum  CompanionApp {
  DORMI2(R.id.nav_drawer_companion_dormi2,R.id.nav_drawer_companion_dormi2_tv, "com.dortavan.dormi2"),
  DORMI3(R.id.nav_drawer_companion_dormi3, R.id.nav_drawer_companion_dormi3_tv, "com.dortavan.dormi3");
  public final String packageName;
  public final int nameResId;
  public final int textResId;

  /**
   * The arguments come in id, text id, package order, unlike the field declarations.
   */
  private CompanionApp(int nameResId,int textResId,String packageName) {
    this.packageName = packageName;
    this.nameResId = nameResId;
    this.textResId = textResId;
  }


}
