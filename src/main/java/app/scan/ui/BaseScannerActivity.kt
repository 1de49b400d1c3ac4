/*
 * Base activity that drives an EMDK barcode scanner when the EMDK library is present at runtime.
 * Without the library it does no scanner work at all. onCreate builds the listeners and asks for
 * an EMDKManager. onResume connects the barcode manager, which lists the supported devices and
 * enables the first one. onPause disables and releases that scanner and the barcode feature, and
 * onDestroy releases the whole manager. The scanner field records whether a device is held, and
 * the enable and disable paths key off it.
 */
package app.scan.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.scan.ScanViewModelHolder
import com.symbol.emdk.EMDKManager
import com.symbol.emdk.EMDKResults
import com.symbol.emdk.barcode.BarcodeManager
import com.symbol.emdk.barcode.ScanDataCollection
import com.symbol.emdk.barcode.Scanner
import com.symbol.emdk.barcode.ScannerException
import com.symbol.emdk.barcode.ScannerInfo
import com.symbol.emdk.barcode.StatusData

abstract class BaseScannerActivity : AppCompatActivity() {

    companion object {
        const val RESULT_NONE = 0
    }

    lateinit var viewModel: ScanViewModelHolder

    @JvmField var scanActive = false

    /**
     * Cleared in onDestroy; onResume connects only while this is non-null.
     */
    @JvmField var emdkManager: EMDKManager? = null
    private var barcodeManager: BarcodeManager? = null
    /**
     * The device currently held; null means none. enableScanner acquires a device only when this
     * is null, and disableScanner sets it back to null.
     */
    @JvmField var scanner: Scanner? = null
    protected var scannerInfos: List<ScannerInfo>? = null
    @JvmField var softTriggerSelected = false
    @JvmField var decoderSettingsChanged = false
    /**
     * Set on connection changes; a null scannerInfo or name yields the text "null", because
     * Kotlin's toString on a null receiver returns that.
     */
    @JvmField var scannerLabel = ""
    protected val lock = Any()

    lateinit var emdkListener: EMDKManager.EMDKListener
    lateinit var dataListener: Scanner.DataListener
    lateinit var statusListener: Scanner.StatusListener
    lateinit var scannerConnectionListener: BarcodeManager.ScannerConnectionListener

    /**
     * Checks for the EMDK classes on the classpath once per instance. When they are absent, every
     * scanner step is skipped and the lateinit listeners are never assigned.
     */
    private val hasEmdk: Boolean = try {
        Class.forName("com.symbol.emdk.EMDKManager")
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ScanViewModelHolder::class.java)

        if (hasEmdk) {
            emdkListener = EmdkListener(this)

            dataListener = BarcodeDataListener(this)

            statusListener = ScannerStatusListener(this)

            scannerConnectionListener = object : BarcodeManager.ScannerConnectionListener {
                override fun onConnectionChange(scannerInfo: ScannerInfo?, connectionState: BarcodeManager.ConnectionState?) {
                    scannerLabel = scannerInfo?.friendlyName.toString()
                }
            }
        }

        if (hasEmdk) {
            // The result only reports whether the request was accepted; the manager itself reaches
            // emdkListener later. Any status other than SUCCESS calls updateStatus.
            val results = EMDKManager.getEMDKManager(this, emdkListener)

            when (results.statusCode) {
                EMDKResults.STATUS_CODE.SUCCESS -> { }
                else -> {
                    updateStatus()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (hasEmdk) {
            emdkManager?.let {
                it.release()
                emdkManager = null
            }
        }
    }

    override fun onPause() {
        super.onPause()

        if (hasEmdk) {
            // The scanner is disabled and released before the barcode feature is released, and
            // onResume connects again.
            disableScanner()
            emdkManager?.release(EMDKManager.FEATURE_TYPE.BARCODE)
        }
    }

    override fun onResume() {
        super.onResume()

        if (hasEmdk && emdkManager != null) {
            connectBarcodeManager()
        }
    }

    fun connectBarcodeManager() {
        // The cast is to a non-null type, so this needs emdkManager set and a BARCODE instance
        // returned; onResume checks the first condition.
        this.barcodeManager = emdkManager?.getInstance(EMDKManager.FEATURE_TYPE.BARCODE) as BarcodeManager
        this.barcodeManager?.addConnectionListener(scannerConnectionListener)

        this.barcodeManager?.let {
            val friendlyNameList = arrayListOf<String>()
            scannerInfos = this.barcodeManager?.supportedDevicesInfo

            // A null or empty device list calls updateStatus. enableScanner below runs anyway and
            // makes the same check.
            if (scannerInfos == null || scannerInfos?.size == 0) {
                updateStatus()
            } else {
                scannerInfos?.let {
                    for (info in it) {
                        val friendlyName = info.friendlyName
                        friendlyNameList.add(friendlyName)
                    }
                }
            }
        }

        enableScanner()
    }

    /**
     * Each step has its own try, so a failure does not skip the later steps. The scanner is then
     * cleared so enableScanner can get a new one.
     */
    private fun disableScanner() {
        scanner?.let {
            try {
                it.disable()
            } catch (e: Exception) {
                updateStatus()
            }

            try {
                it.removeDataListener(dataListener)
                it.removeStatusListener(statusListener)
            } catch (e: Exception) {
                updateStatus()
            }

            try {
                it.release()
            } catch (e: Exception) {
                updateStatus()
            }

            scanner = null
        }
    }

    /**
     * Does nothing while a scanner is held, so repeated calls do not attach the listeners twice.
     * Of the supported devices, only the first is used.
     */
    open fun enableScanner() {
        if (scanner == null) {
            if (scannerInfos == null || scannerInfos?.size == 0) {
                updateStatus()
            } else {
                scanner = barcodeManager?.getDevice(scannerInfos!![0])

                if (scanner != null) {
                    // The listeners are attached before enable, so they are in place when the
                    // device starts reporting.
                    scanner?.addDataListener(dataListener)
                    scanner?.addStatusListener(statusListener)

                    try {
                        scanner?.enable()
                    } catch (e: ScannerException) {
                        // fails on an exception without a message
                        e.message!!
                        updateStatus()
                        // Removes the listeners, releases the device and clears scanner after a
                        // failed enable, so the next enableScanner call tries again with a fresh
                        // device.
                        disableScanner()
                    }
                } else {
                    updateStatus()
                }
            }
        }
    }

    fun updateStatus() {}
}
