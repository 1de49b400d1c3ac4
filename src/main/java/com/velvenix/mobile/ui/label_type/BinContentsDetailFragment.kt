/*
 * Shows the details of one Container: onStart reads the Container stored under "container" in the
 * fragment arguments, then fills each TextView with its field, or "-" when the field is null. The
 * back button leaves the screen, and the overrides give the base toolbar fragment its title,
 * layout and retry destination.
 */
package com.velvenix.mobile.ui.label_type

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.velvenix.mobile.R
import com.velvenix.mobile.data.model.Container
import app.nav.actions.BaseToolbarFragment
import android.widget.TextView

class BinContentsDetailFragment : BaseToolbarFragment() {

    private lateinit var container: Container
    private val titleRes: Int = R.string.bin_contents
    private val toBinContents: NavDirections = ActionOnlyNavDirections(R.id.action_binContentsDetailFragment_to_binContentsFragment)

    override fun getTitleResId(): Int? = titleRes
    /**
     * Retry leads to the bin contents list through a fixed action, not back to this detail screen.
     */
    override fun getRetryTarget(): NavDirections = toBinContents

    override fun getLayoutResId(): Int = R.layout.f_bin_locations_detail

    override fun onStart() {

        // The arguments must hold a Container under "container". Missing arguments, a missing key
        // or another type throws here.
        container = requireArguments().getSerializable("container") as Container
        super.onStart()

        // navigateUp returns to whichever destination came before, unlike the fixed retry action.
        requireView().findViewById<MaterialButton>(R.id.back).setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        requireView().findViewById<TextView>(R.id.containerName).apply { text = container.containerName ?: "-" }
        requireView().findViewById<TextView>(R.id.batchVariety).apply { text = container.batchVariety ?: "-" }
        requireView().findViewById<TextView>(R.id.batchType).apply { text = container.batchType ?: "-" }
        requireView().findViewById<TextView>(R.id.inventoryBin).apply { text = container.inventoryBin ?: "-" }
        requireView().findViewById<TextView>(R.id.inventoryState).apply { text = container.inventoryState ?: "-" }
        requireView().findViewById<TextView>(R.id.rid).apply { text = container.rid ?: "-" }
        requireView().findViewById<TextView>(R.id.quantity).apply { text = container.quantity ?: "-" }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
