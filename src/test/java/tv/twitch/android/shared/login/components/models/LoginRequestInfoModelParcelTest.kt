package tv.twitch.android.shared.login.components.models

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner

/**
 * The reactivation screen gets the failed login attempt through its arguments: the router wraps
 * the model with Parceler, and the fragment module unwraps it on the other side of a Parcel.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRequestInfoModelParcelTest {

    @Test
    fun loginAttemptSurvivesTheArgumentsParcel() {
        val model = LoginRequestInfoModel(
            username = "viewer",
            password = "hunter22",
            arkose = ArkoseModel("arkose-token"),
            undeleteUser = true,
            captcha = CaptchaProofModel("proof")
        )
        val args = Bundle()
        args.putParcelable("loginRequestInfoModel", Parcels.wrap(model))

        val parcel = Parcel.obtain()
        args.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = Bundle.CREATOR.createFromParcel(parcel)
        restored.classLoader = javaClass.classLoader
        parcel.recycle()

        val copy: LoginRequestInfoModel = Parcels.unwrap(restored.getParcelable("loginRequestInfoModel"))
        assertEquals(model, copy)
    }
}
