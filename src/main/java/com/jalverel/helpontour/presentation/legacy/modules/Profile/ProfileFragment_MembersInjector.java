/*
 * Fills five fields of an already constructed ProfileFragment from dependency providers. The
 * providers are stored at construction or through create. injectMembers resolves each one and
 * hands the value to a matching static method that assigns one field directly. These fields must
 * therefore be visible from this package. injectMembers has to run before the fragment reads any
 * of them. The static inject methods can also be called one at a time to set a single field.
 */
package com.jalverel.helpontour.presentation.legacy.modules.Profile;

import com.jalverel.helpontour.core.coroutines.DispatcherProvider;
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider;
import com.jalverel.helpontour.domain.configuration.EnableLoyaltyProgramUseCase;
import com.jalverel.helpontour.domain.loyalty.balance.GetLoyaltyBalanceUseCase;
import com.jalverel.helpontour.presentation.usecase.compress.ConvertToByteArrayUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * Each provider is resolved only inside injectMembers, so building the injector does not create
   * any of the five dependencies.
   */
  private final Provider<FeatureFlagsProvider> featureFlagsProvider;

  private final Provider<ConvertToByteArrayUseCase> convertToByteArrayUseCaseProvider;

  private final Provider<EnableLoyaltyProgramUseCase> enableLoyaltyProgramUseCaseProvider;

  private final Provider<GetLoyaltyBalanceUseCase> getLoyaltyBalanceUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ProfileFragment_MembersInjector(Provider<FeatureFlagsProvider> featureFlagsProvider,
      Provider<ConvertToByteArrayUseCase> convertToByteArrayUseCaseProvider,
      Provider<EnableLoyaltyProgramUseCase> enableLoyaltyProgramUseCaseProvider,
      Provider<GetLoyaltyBalanceUseCase> getLoyaltyBalanceUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.convertToByteArrayUseCaseProvider = convertToByteArrayUseCaseProvider;
    this.enableLoyaltyProgramUseCaseProvider = enableLoyaltyProgramUseCaseProvider;
    this.getLoyaltyBalanceUseCaseProvider = getLoyaltyBalanceUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on injectMembers and
   * not on the static per-field methods.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<FeatureFlagsProvider> featureFlagsProvider,
      Provider<ConvertToByteArrayUseCase> convertToByteArrayUseCaseProvider,
      Provider<EnableLoyaltyProgramUseCase> enableLoyaltyProgramUseCaseProvider,
      Provider<GetLoyaltyBalanceUseCase> getLoyaltyBalanceUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ProfileFragment_MembersInjector(featureFlagsProvider, convertToByteArrayUseCaseProvider, enableLoyaltyProgramUseCaseProvider, getLoyaltyBalanceUseCaseProvider, dispatcherProvider);
  }

  /**
   * Resolves and assigns in a fixed order: feature flags, byte-array converter, loyalty-program
   * use case, loyalty balance, dispatcher. If any provider throws, the fields after it stay as
   * they were. Calling this again on the same fragment resolves every provider once more and
   * overwrites all five fields.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    injectFeatureFlagsProvider(instance, featureFlagsProvider.get());
    injectConvertToByteArrayUseCase(instance, convertToByteArrayUseCaseProvider.get());
    injectEnableLoyaltyProgramUseCase(instance, enableLoyaltyProgramUseCaseProvider.get());
    injectGetLoyaltyBalanceUseCase(instance, getLoyaltyBalanceUseCaseProvider.get());
    injectDispatcherProvider(instance, dispatcherProvider.get());
  }

  /**
   * Assigns without a null check, so passing null clears the field. The same holds for each of the
   * four inject methods below.
   */
  public static void injectFeatureFlagsProvider(ProfileFragment instance,
      FeatureFlagsProvider featureFlagsProvider) {
    instance.featureFlagsProvider = featureFlagsProvider;
  }

  public static void injectConvertToByteArrayUseCase(ProfileFragment instance,
      ConvertToByteArrayUseCase convertToByteArrayUseCase) {
    instance.convertToByteArrayUseCase = convertToByteArrayUseCase;
  }

  public static void injectEnableLoyaltyProgramUseCase(ProfileFragment instance,
      EnableLoyaltyProgramUseCase enableLoyaltyProgramUseCase) {
    instance.enableLoyaltyProgramUseCase = enableLoyaltyProgramUseCase;
  }

  public static void injectGetLoyaltyBalanceUseCase(ProfileFragment instance,
      GetLoyaltyBalanceUseCase getLoyaltyBalanceUseCase) {
    // Overwrites any value the fragment already holds in this field. Calling it again later
    // replaces the previous dependency.
    instance.getLoyaltyBalanceUseCase = getLoyaltyBalanceUseCase;
  }

  public static void injectDispatcherProvider(ProfileFragment instance,
      DispatcherProvider dispatcherProvider) {
    // Because this runs last in injectMembers, a failure in any earlier provider leaves this field
    // unset.
    instance.dispatcherProvider = dispatcherProvider;
  }
}
