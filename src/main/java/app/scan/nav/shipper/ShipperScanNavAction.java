/*
 * Packages a navigation action id and two arguments, a shipper-flow flag and an rid, as
 * NavDirections. A navigation controller reads getActionId for the destination and getArguments
 * for the argument bundle. equals, hashCode and toString compare and print the object by the
 * values of those two fields.
 */
package app.scan.nav.shipper;

import android.os.Bundle;

import com.velvenix.mobile.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ShipperScanNavAction implements NavDirections {
    public final boolean isShipperFlow;
    public final String rid;

    public ShipperScanNavAction(boolean isShipperFlow, String rid) {
        this.isShipperFlow = isShipperFlow;
        this.rid = rid;
    }

    @Override
    public int getActionId() {
        return R.id.action_shipperWOScanContainerFragment_to_containerScanFragment;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on every call under the keys "isShipperFlow" and "rid"; a null rid
        // is stored as a null string.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShipperFlow", this.isShipperFlow);
        bundle.putString("rid", this.rid);
        return bundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShipperScanNavAction) {
                ShipperScanNavAction that = (ShipperScanNavAction) other;
                // Intrinsics.areEqual is null-safe, so two actions whose rids are both null count
                // as equal.
                if (this.isShipperFlow == that.isShipperFlow && Intrinsics.areEqual(this.rid, that.rid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean shipperFlow = this.isShipperFlow;
        // For example, true with a null rid gives 1 * 31 + 0 = 31, and false with rid "x" gives 0
        // + "x".hashCode().
        int result = (shipperFlow ? 1 : 0) * 31;
        String rid = this.rid;
        return result + (rid != null ? rid.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionShipperWOScanContainerFragmentToContainerScanFragment(isShipperFlow=");
        sb.append(this.isShipperFlow);
        sb.append(", rid=");
        sb.append(this.rid);
        sb.append(")");
        return sb.toString();
    }
}
