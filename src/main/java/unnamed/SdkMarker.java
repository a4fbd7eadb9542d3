/*
 * Empty marker interface carrying the KeepForSdk annotation; declares no members.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface SdkMarker {

}
