/*
 * Dagger factory for UniqueDeviceIdentifier, which needs a FileUtil. The provider is stored at
 * construction, and each get call fetches a FileUtil from it and passes it to newInstance.
 * newInstance calls the constructor directly, so it can be used without the provider.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniqueDeviceIdentifier_Factory implements Factory<UniqueDeviceIdentifier> {
  private final Provider<FileUtil> mFileUtilProvider;

  public UniqueDeviceIdentifier_Factory(Provider<FileUtil> mFileUtilProvider) {
    this.mFileUtilProvider = mFileUtilProvider;
  }

  @Override
  public UniqueDeviceIdentifier get() {
    return newInstance(mFileUtilProvider.get());
  }

  public static UniqueDeviceIdentifier_Factory create(Provider<FileUtil> mFileUtilProvider) {
    return new UniqueDeviceIdentifier_Factory(mFileUtilProvider);
  }

  public static UniqueDeviceIdentifier newInstance(FileUtil mFileUtil) {
    return new UniqueDeviceIdentifier(mFileUtil);
  }
}
