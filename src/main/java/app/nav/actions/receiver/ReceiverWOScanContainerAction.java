/*
 * Describes navigation from the receiver work-order container scan screen to the related-batch
 * scan screen, with one boolean receiver-flow argument. getArguments builds a new bundle from that
 * flag on every call. equals, hashCode and toString depend only on the flag, so instances with the
 * same flag are equal.
 */
package app.nav.actions.receiver;

import android.os.Bundle;

import com.velvenix.mobile.R;

import androidx.navigation.NavDirections;

public final class ReceiverWOScanContainerAction implements NavDirections {
  public final boolean isReceiverFlow;

  /**
   * The no-argument form defaults the flag to false.
   */
  public ReceiverWOScanContainerAction() {
    this(false);
  }

  public ReceiverWOScanContainerAction(boolean isReceiverFlow) {
    this.isReceiverFlow = isReceiverFlow;
  }

  @Override
  public int getActionId() {
    return R.id.action_receiverWOScanContainerFragment_to_scanRelatedBatchFragment;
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
      if (other instanceof ReceiverWOScanContainerAction) {
        ReceiverWOScanContainerAction that = (ReceiverWOScanContainerAction)other;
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
    builder.append("ActionReceiverWOScanContainerFragmentToScanRelatedBatchFragment(isReceiverFlow=");
    builder.append(this.isReceiverFlow);
    builder.append(")");
    return builder.toString();
  }
}
