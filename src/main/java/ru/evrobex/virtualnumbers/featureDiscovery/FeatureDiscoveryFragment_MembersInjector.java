/*
 * Sets the FeatureDiscoveryUseCase field of a FeatureDiscoveryFragment. The injector from create
 * holds one provider; injectMembers asks it for a value and passes it to the static setter, which
 * assigns the field directly, so the field must not be private.
 */
package ru.evrobex.virtualnumbers.featureDiscovery;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase;

public final class FeatureDiscoveryFragment_MembersInjector implements MembersInjector<FeatureDiscoveryFragment> {
  private final Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider;

  public FeatureDiscoveryFragment_MembersInjector(Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider) {
    this.featureDiscoveryUseCaseProvider = featureDiscoveryUseCaseProvider;
  }

  public static MembersInjector<FeatureDiscoveryFragment> create(Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider) {
    return new FeatureDiscoveryFragment_MembersInjector(featureDiscoveryUseCaseProvider);
  }

  /**
   * Nothing is asked of the provider until this runs, once per fragment injected.
   */
  @Override
  public void injectMembers(FeatureDiscoveryFragment instance) {
    injectFeatureDiscoveryUseCase(instance, featureDiscoveryUseCaseProvider.get());
  }

  public static void injectFeatureDiscoveryUseCase(FeatureDiscoveryFragment instance, FeatureDiscoveryUseCase featureDiscoveryUseCase) {
    instance.featureDiscoveryUseCase = featureDiscoveryUseCase;
  }
}
