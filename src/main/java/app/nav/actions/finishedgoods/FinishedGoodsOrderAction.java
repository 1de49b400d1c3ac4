/*
 * Describes navigation from the finished-goods scan screen to the finished-goods order screen,
 * with one boolean argument for the work-order flow. The navigation component reads the action id
 * and the bundle that getArguments builds. equals, hashCode and toString depend only on that flag,
 * so any two instances with the same flag are equal.
 */
package app.nav.actions.finishedgoods;

import android.os.Bundle;

import com.velvenix.mobile.R;

import androidx.navigation.NavDirections;

public final class FinishedGoodsOrderAction implements NavDirections {
  public final boolean isWorkOrderFlow;

  /**
   * The no-argument form defaults the flag to false.
   */
  public FinishedGoodsOrderAction() {
    this(false);
  }

  public FinishedGoodsOrderAction(boolean isWorkOrderFlow) {
    this.isWorkOrderFlow = isWorkOrderFlow;
  }

  @Override
  public int getActionId() {
    return R.id.action_finishedGoodsScanFragment_to_finishedGoodsOrderFragment;
  }

  @Override
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The key "isWorkOrderFlow" must match the argument name the destination reads.
    bundle.putBoolean("isWorkOrderFlow", this.isWorkOrderFlow);
    return bundle;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof FinishedGoodsOrderAction) {
        FinishedGoodsOrderAction that = (FinishedGoodsOrderAction)other;
        if (this.isWorkOrderFlow == that.isWorkOrderFlow) {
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
    boolean workOrderFlow = this.isWorkOrderFlow;
    // The hash is 1 for true and 0 for false, which matches equals because equals compares only
    // the flag.
    byte flagHash = 1;
    if (!workOrderFlow) {
      flagHash = 0;
    }

    return flagHash;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ActionFinishedGoodsScanFragmentToFinishedGoodsOrderFragment(isWorkOrderFlow=");
    builder.append(this.isWorkOrderFlow);
    builder.append(")");
    return builder.toString();
  }
}
