/*
 * Lists the notification kinds. Each carries title and text string resources, an icon, a
 * persistent flag, an optional tag, and a notification id derived from its position in the list.
 */
package unnamed;

/**
 * Registry of all currently supported notification types.
 */
public enum NotificationType {
  AFTER_UPDATE(StringResourceIds.fsi_after_update_title,
               StringResourceIds.fsi_after_update_text,
               DrawableIds.ic_stat_alert,
               true,
               null),
  AFTER_CRASH(StringResourceIds.fsi_after_crash_title,
              StringResourceIds.fsi_after_crash_text,
              DrawableIds.ic_stat_alert,
              true,
              null),
  START_CHILD_SESSION(StringResourceIds.fsi_start_child_session_title,
                      StringResourceIds.fsi_start_child_session_text,
                      DrawableIds.ic_stat_alert,
                      true,
                      null),
  /**
   * ALARM is the only constant with a tag. It and MONITORING_STOPPED_BY_CHILD are the only ones
   * that are not persistent.
   */
  ALARM(StringResourceIds.fsi_alarm_title,
        StringResourceIds.fsi_alarm_text,
        DrawableIds.ic_stat_alert,
        false,
        "alarm"),
  MONITORING_STOPPED_BY_CHILD(StringResourceIds.fsi_monitoring_stopped_by_child_title,
                              StringResourceIds.fsi_monitoring_stopped_by_child_text,
                              DrawableIds.ic_stat_alert,
                              false,
                              null),
  CHILD_IMPROVE_STREAMING(StringResourceIds.fsi_child_improve_streaming_title,
                          StringResourceIds.fsi_child_improve_streaming_text,
                          DrawableIds.ic_stat_alert,
                          true,
                          null),

  /**
   * The only constant that uses the noise icon instead of the alert icon.
   */
  PARENT_STREAMING_SCREEN_ON(StringResourceIds.fsi_parent_streaming_screen_on_title,
                             StringResourceIds.fsi_parent_streaming_screen_on_text,
                             DrawableIds.ic_stat_noise,
                             true,
                             null);



  public final int  titleResId;
  public final int  textResId;
  public final int  iconResId;
  public final int  notificationId;
  public final boolean persistent;
  public final String tag;

  /**
   * Whatever their names, the first two parameters fill titleResId and textResId, in that order.
   */
  NotificationType(int textId, int teaseId, int iconResId, boolean persistent, String tag) {
    this.titleResId = textId;
    this.textResId = teaseId;
    this.iconResId = iconResId;
    this.tag = tag;
    this.persistent = persistent;
    // Ids run upward from 110 in declaration order; for example, ALARM at ordinal 3 gets 113 and
    // PARENT_STREAMING_SCREEN_ON gets 116. Reordering or inserting constants changes existing ids,
    // while appending a constant does not.
    notificationId = 110 + ordinal();
  }

}
