/*
 * Lists thirteen status bar indicators. Each one holds, in statusId, the string resource id of its
 * key, set once by the constructor.
 */
package unnamed;

public enum StatusIcon {
	CDS(StringResourceIds.statusbar_cds_key),
	CDB(StringResourceIds.statusbar_cdb_key),
	DS(StringResourceIds.statusbar_ds_key),
	DB(StringResourceIds.statusbar_db_key),
	NET(StringResourceIds.statusbar_net_key),
	VIA(StringResourceIds.statusbar_via_key),
	ENC(StringResourceIds.statusbar_enc_key),
	CHD(StringResourceIds.statusbar_chd_key),
	PAR(StringResourceIds.statusbar_par_key),
	DTR(StringResourceIds.statusbar_dtr_key),
	UA(StringResourceIds.statusbar_ua_key),
	NR(StringResourceIds.statusbar_nr_key),
	ATEMP(StringResourceIds.statusbar_atemp_key)
	;

	public final int statusId;
	StatusIcon(final int id) {
		statusId = id;
	}
}
