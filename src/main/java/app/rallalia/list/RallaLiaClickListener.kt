/*
 * Handles a tap on the package screen's star balance by switching the main fragment to tab 3. The
 * nullable Data passed in is neither stored nor read.
 */
package app.rallalia.list

import android.view.View
import lanvetra.tiktok.booster.domain.model.Data
import lanvetra.tiktok.booster.presentation.MainActivity
import app.mobile.booster.common.util.AppUtils

class RallaLiaClickListener(private val fragment: RallaLiaFragment, data: Data?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        AppUtils.mainFragment(fragment.activity as MainActivity).selectTab(3)
    }
}
