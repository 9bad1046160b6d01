package lanvetra.tiktok.booster.presentation

import app.main.MainView
import app.repository.ConfigRepository
import app.repository.UserRepository
import lanvetra.tiktok.booster.common.base.BasePresenter
import lanvetra.tiktok.booster.domain.model.Config
import lanvetra.tiktok.booster.domain.model.Login

/**
 * State of the main screen; MainFragment and its consumers read and write these fields.
 */
class MainPresenter : BasePresenter<MainView>() {
    lateinit var userRepository: UserRepository

    lateinit var configRepository: ConfigRepository

    @JvmField
    var config: Config? = null

    /**
     * Starts as Login(), whose data is null.
     */
    @JvmField
    var login = Login()
}
