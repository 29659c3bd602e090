package tv.twitch.android.feature.theatre.refactor

internal object StreamPlayerCastMediaObserver : Function1<Boolean, Unit> {
  /**
   * Subscribing is enough; the value is deliberately discarded.
   */
  override fun invoke(pending: Boolean) {} // the emitted value is ignored
}
