/*
 * Describes one navigation step from the shipper's initial container scan screen to the container
 * scan screen, carrying a flow flag and a nullable record id. getArguments builds a new bundle
 * from the two final fields each time the navigation component asks for it. equals, hashCode and
 * toString depend only on that flag and id, so equal arguments give equal actions.
 */
package app.nav.actions.containerscan;

import android.os.Bundle;

import com.velvenix.mobile.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ShipperInitialContainerScanAction implements NavDirections {
  public final boolean isShipperFlow;

  public final String recordId;

  public ShipperInitialContainerScanAction(boolean isShipperFlow, String recordId) {
    this.isShipperFlow = isShipperFlow;
    this.recordId = recordId;
  }

  @Override
  public int getActionId() {
    return R.id.action_shipperInitialContainerScanFragment_to_containerScanFragment;
  }

  @Override
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The keys "isShipperFlow" and "rid" must match the destination's argument names. A null
    // recordId is put as a null string.
    bundle.putBoolean("isShipperFlow", this.isShipperFlow);
    bundle.putString("rid", this.recordId);
    return bundle;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ShipperInitialContainerScanAction) {
        ShipperInitialContainerScanAction that = (ShipperInitialContainerScanAction)other;
        // Intrinsics.areEqual treats two null ids as equal.
        if (this.isShipperFlow == that.isShipperFlow && Intrinsics.areEqual(this.recordId, that.recordId)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    boolean shipperFlow = this.isShipperFlow;
    byte flagHash;
    if (!shipperFlow) {
      flagHash = 0;
    } else {
      flagHash = 1;
    }

    // Worked example: a true flag with id "A" gives 1 * 31 + 65 = 96, because "A".hashCode() is
    // 65. A false flag with a null id gives 0.
    int result = flagHash * 31;
    String rid = this.recordId;
    int ridHash;
    if (rid != null) {
      ridHash = rid.hashCode();
    } else {
      ridHash = 0;
    }

    result += ridHash;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ActionShipperInitialContainerScanFragmentToContainerScanFragment(isShipperFlow=");
    builder.append(this.isShipperFlow);
    builder.append(", rid=");
    builder.append(this.recordId);
    builder.append(")");
    return builder.toString();
  }
}
