/*
 * Sets the MNP, login and error use cases on a FillMnpTicketFragment. The three providers are
 * fixed when the injector is built through the constructor or create, in that same order, and
 * injectMembers asks each for a value in turn and passes it to the static method that assigns the
 * matching field. The three provider types all differ, so passing them in the wrong order does not
 * compile.
 */
package ru.evrobex.virtualnumbers.mnp;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.login.LoginUseCase;
import ru.evrobex.lib.mnp.MnpUseCase;

public final class FillMnpTicketFragment_MembersInjector implements MembersInjector<FillMnpTicketFragment> {
  private final Provider<MnpUseCase> mnpUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  public FillMnpTicketFragment_MembersInjector(Provider<MnpUseCase> mnpUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    this.mnpUseCaseProvider = mnpUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
  }

  public static MembersInjector<FillMnpTicketFragment> create(Provider<MnpUseCase> mnpUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    return new FillMnpTicketFragment_MembersInjector(mnpUseCaseProvider, loginUseCaseProvider, errorUseCaseProvider);
  }

  @Override
  public void injectMembers(FillMnpTicketFragment instance) {
    // Fields are written in the order mnp, login, error; if one provider's get throws, the fields
    // after it stay unset on this fragment.
    injectMnpUseCase(instance, mnpUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
  }

  public static void injectMnpUseCase(FillMnpTicketFragment instance, MnpUseCase mnpUseCase) {
    instance.mnpUseCase = mnpUseCase;
  }

  public static void injectLoginUseCase(FillMnpTicketFragment instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectErrorUseCase(FillMnpTicketFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }
}
