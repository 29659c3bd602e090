package tv.twitch.android.core.buildconfig

import android.os.Build

/**
 * What kind of build this is (build type and flavour) and where its web services live. This build
 * is the phone release build: no debug configuration, not an alpha or beta, neither the VR nor
 * the Amazon store flavour. The service domains can be pointed elsewhere with the system
 * properties named below.
 */
object BuildConfigUtil {
    private enum class BuildType { DEBUG, ALPHA, BETA, RELEASE }

    private enum class Flavor { PHONE, META_VR, AMAZON }

    private val buildType = BuildType.RELEASE
    private val flavor = Flavor.PHONE

    private const val VERSION_NUMBER = "1.0"
    private const val CLIENT_APP = "android"

    const val GQL_DOMAIN_PROPERTY = "app.gqlDomain"
    const val API_DOMAIN_PROPERTY = "app.apiDomain"
    const val MOCK_SERVER_ENDPOINT_PROPERTY = "app.mockServerEndpoint"

    private const val DEFAULT_GQL_DOMAIN = "gql.twitch.tv"
    private const val DEFAULT_API_DOMAIN = "api.twitch.tv"
    private const val DEFAULT_MOCK_SERVER_ENDPOINT = "localhost"

    @JvmStatic
    fun isDebugConfigEnabled(): Boolean = buildType == BuildType.DEBUG

    val isDebugConfigEnabled: Boolean
        @JvmName("isDebugConfigEnabledValue") get() = isDebugConfigEnabled()

    @JvmStatic
    fun isAlpha(): Boolean = buildType == BuildType.ALPHA

    @JvmStatic
    fun isBeta(): Boolean = buildType == BuildType.BETA

    val isBeta: Boolean
        @JvmName("isBetaValue") get() = isBeta()

    @JvmStatic
    fun isMetaVrBuild(): Boolean = flavor == Flavor.META_VR

    val isMetaVrBuild: Boolean
        @JvmName("isMetaVrBuildValue") get() = isMetaVrBuild()

    @JvmStatic
    fun isAmazonBuild(): Boolean = flavor == Flavor.AMAZON

    /**
     * Debug options show in debug and alpha builds, and for staff in beta builds.
     */
    fun shouldShowDebugOptions(isStaff: Boolean): Boolean =
        isDebugConfigEnabled() || isAlpha() || (isBeta() && isStaff)

    /**
     * Bug reports can be filed from the pre-release builds only.
     */
    @JvmStatic
    fun bugReportingEnabled(): Boolean = isDebugConfigEnabled() || isAlpha() || isBeta()

    /**
     * Open Measurement verification scripts are checked in debug builds only.
     */
    val isOmVerificationEnabled: Boolean
        get() = isDebugConfigEnabled()

    /**
     * The Amazon identity of the app; only the Amazon store flavour has one.
     */
    val amazonId: String? = null

    @JvmStatic
    fun getVersionNumber(): String = VERSION_NUMBER

    @JvmStatic
    fun getClientApp(): String = CLIENT_APP

    @JvmStatic
    fun getGqlDomain(): String = System.getProperty(GQL_DOMAIN_PROPERTY, DEFAULT_GQL_DOMAIN)

    val apiDomain: String
        get() = System.getProperty(API_DOMAIN_PROPERTY, DEFAULT_API_DOMAIN)

    val mockServerEndpoint: String
        get() = System.getProperty(MOCK_SERVER_ENDPOINT_PROPERTY, DEFAULT_MOCK_SERVER_ENDPOINT)

    @JvmStatic
    fun getMockGqlServerUrl(): String = "https://$mockServerEndpoint/gql"

    @JvmStatic
    fun getLinuxKernelVersion(): String = System.getProperty("os.version").orEmpty()

    @JvmStatic
    fun is64Bit(): Boolean = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()

    @JvmStatic
    fun is32Bit(): Boolean = !is64Bit()
}
