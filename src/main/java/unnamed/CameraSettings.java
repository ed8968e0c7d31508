/*
 * Holds five camera choices in volatile fields, copies them field by field, writes them into a map
 * under fixed keys, and compares or prints them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public final class CameraSettings {

    /**
     * Each field is volatile on its own, so a copy or comparison reads the fields one at a time.
     */
    public volatile CaptureMode  mode;
    public volatile String      cameraId;
    public volatile PriorityLevel quality;
    public volatile ToggleState  flash;
    public volatile TorchState nightVision;

    public CameraSettings(CameraSettings c) {
    	cameraId    = c.cameraId;
    	this.mode = c.mode;
    	this.quality = c.quality;
    	this.flash = c.flash;
    	this.nightVision = c.nightVision;
    }
    public CameraSettings() {
    }
    public final void putInto(final HashMap vals) {
        vals.put( "mode",  this.mode );
        vals.put( "cameraId", this.cameraId );
        vals.put( "quality", this.quality );
        vals.put( "flash", this.flash );
        vals.put( "nightVision", this.nightVision );
    }
    /**
     * cameraId is compared with Objects.equals, so two null ids match; the other four fields are
     * compared by reference.
     */
    public boolean sameAs(CameraSettings src) {
    	return
			Objects.equals(cameraId, src.cameraId)
			&& mode == src.mode
			&& quality == src.quality
			&& flash         == src.flash
			&& nightVision     == src.nightVision
	    ;
    }
    @Override
    public String toString() {
    	return "['"+cameraId+"'/"+mode+"/"+quality+"/"+flash+"/"+nightVision+"]";
    }
}
