/*
 * Base fragment for the scan screens. It inflates the layout the subclass names, then runs the
 * subclass setup hooks in a fixed order once the host activity exists. It shares one
 * ScanViewModelHolder with every fragment of the same activity. On each resume it restarts the
 * whole app when the repository's API has no session, unless sessionChecked is set. Its navigation
 * helpers only navigate when the current destination defines the requested action, and fall back
 * to the activity's nav host when findNavController throws.
 */
package app.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.velvenix.mobile.R
import kotlin.system.exitProcess

/**
 * Passing true turns off the session check in onResume, so the fragment stays open without a
 * session.
 */
abstract class BaseNavFragment(protected var sessionChecked: Boolean = false) : Fragment() {

    /**
     * The setup hooks below run from onActivityCreated in this order: initViews, then
     * initListeners, then onActivityReady.
     */
    protected abstract fun getLayoutResId(): Int
    protected abstract fun initViews()
    protected abstract fun initListeners()
    protected abstract fun onActivityReady()
    abstract fun getCachedView(id: Int): View?
    abstract fun clearViewCache()

    /**
     * Runs after super.onDestroy has returned, so the fragment is already destroyed when it is
     * called.
     */
    protected open fun onDestroyCleanup() {}

    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so fragments of one activity get
     * the same instance; reading it before onCreate throws.
     */
    lateinit var viewModel: ScanViewModelHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        // Hides the soft keyboard for whichever view holds focus when the screen is built; with no
        // focused view nothing happens.
        activity?.currentFocus?.let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        initListeners()
        onActivityReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to requireActivity() rather than this fragment, so state survives moving between
        // fragments.
        viewModel = ViewModelProvider(requireActivity()).get(ScanViewModelHolder::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyCleanup()
    }

    override fun onResume() {
        super.onResume()

        // Without a session the app is started over from its launcher activity
        if (!sessionChecked && viewModel.getRepository().api.session == null) {
            restartApp()
        }
    }

    /**
     * makeRestartActivityTask clears the task and starts the package's launcher component.
     * exitProcess(0) then ends the process, so the session and view models start empty.
     */
    fun restartApp() {
        requireContext().apply {
            val intent = packageManager?.getLaunchIntentForPackage(packageName)
            val mainIntent = Intent.makeRestartActivityTask(intent?.component)
            startActivity(mainIntent)
            exitProcess(0)
        }
    }

    /**
     * If the current destination has no action with destination.actionId, the call does nothing,
     * and navigate never sees an action that is invalid from here.
     */
    fun navigateTo(destination: NavDirections) {
        try {
            findNavController().apply {
                currentDestination?.let { current ->
                    current.getAction(destination.actionId)?.let {
                        this.navigate(destination.actionId, destination.arguments)
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when findNavController throws. The host is looked up by
            // R.id.nav_host_fragment; if that fragment is missing or of another type, the cast
            // throws, and nothing here catches it.
            val navController = (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

            navController.apply {
                currentDestination?.let { current ->
                    current.getAction(destination.actionId)?.let {
                        navController.navigate(destination.actionId, destination.arguments)
                    }
                }
            }
        }
    }

    /**
     * Same as navigateTo, but the caller's args replace destination.arguments; null args navigate
     * with no arguments.
     */
    fun navigateWithArgs(destination: NavDirections, args: Bundle?) {
        try {
            findNavController().apply {
                currentDestination?.let { current ->
                    current.getAction(destination.actionId)?.let {
                        this.navigate(destination.actionId, args)
                    }
                }
            }
        } catch (e: Exception) {
            val navController =
                (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

            navController.apply {
                currentDestination?.let { current ->
                    current.getAction(destination.actionId)?.let {
                        navController.navigate(destination.actionId, args)
                    }
                }
            }
        }
    }

    /**
     * The callback is bound to this fragment's lifecycle and is removed when the fragment is
     * destroyed. While it exists it consumes back presses, so a null action makes back do nothing.
     */
    protected fun addBackCallback(action: (() -> Unit)?) {
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            action?.invoke()
        }.isEnabled = true
    }
}
