/*
 * Fills the loadTagsUseCase field of a SetTagsFragment from one provider. The constructor only
 * stores it, and each injectMembers call fetches a value and hands it to the static setter.
 */
package ru.evrobex.virtualnumbers.tags;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.LoadTagsUseCase;

public final class SetTagsFragment_MembersInjector implements MembersInjector<SetTagsFragment> {
  private final Provider<LoadTagsUseCase> loadTagsUseCaseProvider;

  public SetTagsFragment_MembersInjector(Provider<LoadTagsUseCase> loadTagsUseCaseProvider) {
    this.loadTagsUseCaseProvider = loadTagsUseCaseProvider;
  }

  public static MembersInjector<SetTagsFragment> create(Provider<LoadTagsUseCase> loadTagsUseCaseProvider) {
    return new SetTagsFragment_MembersInjector(loadTagsUseCaseProvider);
  }

  @Override
  public void injectMembers(SetTagsFragment instance) {
    injectLoadTagsUseCase(instance, loadTagsUseCaseProvider.get());
  }

  public static void injectLoadTagsUseCase(SetTagsFragment instance, LoadTagsUseCase loadTagsUseCase) {
    // The value is stored without checks, so a null argument is kept as is.
    instance.loadTagsUseCase = loadTagsUseCase;
  }
}
