/*
 * Describes navigation from the finished-goods scan screen to the related-batch scan screen, with
 * one boolean receiver-flow argument. getArguments builds a new bundle holding that flag on each
 * call. equals, hashCode and toString depend only on the flag, so instances with the same flag are
 * equal and hash alike.
 */
package app.nav.actions.finishedgoods;

import android.os.Bundle;

import com.velvenix.mobile.R;

import androidx.navigation.NavDirections;

public final class FinishedGoodsScanRelatedBatchAction implements NavDirections {
  public final boolean isReceiverFlow;

  /**
   * The no-argument form defaults the flag to false.
   */
  public FinishedGoodsScanRelatedBatchAction() {
    this(false);
  }

  public FinishedGoodsScanRelatedBatchAction(boolean isReceiverFlow) {
    this.isReceiverFlow = isReceiverFlow;
  }

  @Override
  public int getActionId() {
    return R.id.action_finishedGoodsScanFragment_to_scanRelatedBatchFragment;
  }

  @Override
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The key "isReceiverFlow" must match the argument name the destination reads.
    bundle.putBoolean("isReceiverFlow", this.isReceiverFlow);
    return bundle;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof FinishedGoodsScanRelatedBatchAction) {
        FinishedGoodsScanRelatedBatchAction that = (FinishedGoodsScanRelatedBatchAction)other;
        if (this.isReceiverFlow == that.isReceiverFlow) {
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
    boolean receiverFlow = this.isReceiverFlow;
    // The hash is 1 for true and 0 for false, consistent with equals comparing only the flag.
    byte flagHash = 1;
    if (!receiverFlow) {
      flagHash = 0;
    }

    return flagHash;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ActionFinishedGoodsScanFragmentToScanRelatedBatchFragment(isReceiverFlow=");
    builder.append(this.isReceiverFlow);
    builder.append(")");
    return builder.toString();
  }
}
