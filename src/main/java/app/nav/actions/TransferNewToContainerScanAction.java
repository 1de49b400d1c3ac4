/*
 * Describes one navigation step from the new-transfer screen to the container scan screen, and
 * carries a flow flag and a nullable record id. The navigation component reads getActionId and
 * getArguments, and getArguments builds a new bundle from the two final fields on every call.
 * equals, hashCode and toString use only those two values, so instances built with the same flag
 * and id are interchangeable.
 */
package app.nav.actions;

import android.os.Bundle;

import com.velvenix.mobile.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class TransferNewToContainerScanAction implements NavDirections {
  public final boolean isShipperFlow;

  public final String recordId;

  public TransferNewToContainerScanAction(boolean isShipperFlow, String recordId) {
    this.isShipperFlow = isShipperFlow;
    this.recordId = recordId;
  }

  @Override
  public int getActionId() {
    return R.id.action_transferNewFragment_to_containerScanFragment;
  }

  @Override
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The keys "isShipperFlow" and "rid" must match the argument names the destination reads. A
    // null recordId is stored as a null string.
    bundle.putBoolean("isShipperFlow", this.isShipperFlow);
    bundle.putString("rid", this.recordId);
    return bundle;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof TransferNewToContainerScanAction) {
        TransferNewToContainerScanAction that = (TransferNewToContainerScanAction)other;
        // Intrinsics.areEqual is null-safe, so two null ids count as equal and keep equals
        // consistent with hashCode.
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

    // Worked example: a true flag with a null id gives 1 * 31 + 0 = 31, and a false flag with a
    // null id gives 0.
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
    builder.append("ActionTransferNewFragmentToContainerScanFragment(isShipperFlow=");
    builder.append(this.isShipperFlow);
    builder.append(", rid=");
    builder.append(this.recordId);
    builder.append(")");
    return builder.toString();
  }
}
