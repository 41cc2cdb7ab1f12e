/*
 * Makes a plain Activity its own LifecycleOwner and ViewModelStoreOwner. Each callback sends the
 * matching event to the LifecycleRegistry: events going up are sent after super, and events coming
 * down before it. onCreate reads the binding and ViewModel classes from the type arguments of the
 * page's superclass, builds both, and only then calls initView. Permission results are passed on
 * to PermissionHelper.
 */
package com.pipi.wallpaper.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.pipi.base.helper.PermissionHelper
import java.lang.reflect.ParameterizedType

/** A page: makes [binding] and [viewModel] from its type arguments, then calls [initView]. */
abstract class BaseNatureActivity<VB : Any, VM : ViewModel> : Activity(), LifecycleOwner, ViewModelStoreOwner {

    /**
     * The registry moves state only when these overrides call handleLifecycleEvent.
     */
    override val lifecycle = LifecycleRegistry(this)
    override val viewModelStore = ViewModelStore()

    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * An open hook that pages can override to turn the banner off; the avatar page's test expects
     * false.
     */
    open fun isBannerAdEnabled(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ON_CREATE is sent before initView, so observers added there, such as the one
        // LastNameAvatarEditVM.observe registers, start from CREATED and later see ON_DESTROY.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // This works only when the runtime class extends BaseNatureActivity directly with concrete
        // type arguments. Any other shape makes the cast to ParameterizedType, or to Class, throw.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        val bindingClass = types[0] as Class<VB>
        // Calls the static inflate(LayoutInflater) with a null receiver, which is why the binding
        // marks it @JvmStatic.
        binding = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        // getRoot is the getter of the binding's root property.
        setContentView(bindingClass.getMethod("getRoot").invoke(binding) as View)
        // The ViewModel comes from this activity's own store and is created on first request.
        viewModel = ViewModelProvider.create(this)[(types[1] as Class<VM>).kotlin]
        initView(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        // Events going down are sent before super, so observers run while the Activity is still in
        // its earlier state.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // The store is cleared only on a final destroy, which lets the ViewModels it holds run
        // onCleared.
        if (!isChangingConfigurations) viewModelStore.clear()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, PermissionHelper callbacks would never fire.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }
}
