package sc.stamp.briralix.template.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TemplateViewModel : ViewModel() {
    @JvmField val showLogo: LiveData<Boolean> = MutableLiveData(false)
    @JvmField val showDivider = MutableLiveData(false)
    @JvmField val title = MutableLiveData<String>()
    @JvmField val showTabBar: LiveData<Boolean> = MutableLiveData(false)
    @JvmField val showNavigation: LiveData<Boolean> = MutableLiveData(true)
    @JvmField val logoUrl: LiveData<String> = MutableLiveData()
    @JvmField val loading: LiveData<Boolean> = MutableLiveData(false)

    // Bottom menu id last selected (BottomMenuSelectionHandler), reselected when the menu is rebuilt.
    val menuItemId = MutableLiveData<Int>()
    val isTopLevelDestination = MutableLiveData<Boolean>()
    val isBottomNavDestination = MutableLiveData<Boolean>()
    val isStartDestination = MutableLiveData<Boolean>()
    val isShopifyConnected = MutableLiveData<Boolean>()
    val isVeldeNorConnected = MutableLiveData<Boolean>()
}
