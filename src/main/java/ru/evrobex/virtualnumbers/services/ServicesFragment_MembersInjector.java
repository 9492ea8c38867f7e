/*
 * Fills the services and feature discovery use case fields of a ServicesFragment. The two
 * providers are kept without being called until injectMembers, which fetches each object and
 * passes it to a static setter that writes one field.
 */
package ru.evrobex.virtualnumbers.services;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase;
import ru.evrobex.lib.service.ServicesUseCase;

/**
 * Stateless apart from its providers, so one injector can serve many fragments.
 */
public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
  private final Provider<ServicesUseCase> servicesUseCaseProvider;

  private final Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider;

  public ServicesFragment_MembersInjector(Provider<ServicesUseCase> servicesUseCaseProvider,
      Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider) {
    this.servicesUseCaseProvider = servicesUseCaseProvider;
    this.featureDiscoveryUseCaseProvider = featureDiscoveryUseCaseProvider;
  }

  public static MembersInjector<ServicesFragment> create(Provider<ServicesUseCase> servicesUseCaseProvider,
      Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider) {
    return new ServicesFragment_MembersInjector(servicesUseCaseProvider, featureDiscoveryUseCaseProvider);
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    // The services field is written first, so a failing feature discovery provider leaves only
    // that second field unset by this call.
    injectServicesUseCase(instance, servicesUseCaseProvider.get());
    injectFeatureDiscoveryUseCase(instance, featureDiscoveryUseCaseProvider.get());
  }

  public static void injectServicesUseCase(ServicesFragment instance, ServicesUseCase servicesUseCase) {
    instance.servicesUseCase = servicesUseCase;
  }

  public static void injectFeatureDiscoveryUseCase(ServicesFragment instance, FeatureDiscoveryUseCase featureDiscoveryUseCase) {
    instance.featureDiscoveryUseCase = featureDiscoveryUseCase;
  }
}
