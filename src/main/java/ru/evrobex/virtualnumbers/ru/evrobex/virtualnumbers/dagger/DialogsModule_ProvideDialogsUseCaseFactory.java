/*
 * Supplies a DialogsUseCase by passing an IDialogsRepository, resolved from its provider, to
 * DialogsModule.provideDialogsUseCase. It depends on the interface type, which is what the
 * DialogsModule repository factory returns; the concrete DialogsRepository offered by SmsModule is
 * a different type.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.sms.DialogsUseCase;
import ru.evrobex.lib.sms.IDialogsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogsModule_ProvideDialogsUseCaseFactory implements Factory<DialogsUseCase> {
  private final DialogsModule module;

  private final Provider<IDialogsRepository> dialogsRepositoryProvider;

  public DialogsModule_ProvideDialogsUseCaseFactory(DialogsModule module, Provider<IDialogsRepository> dialogsRepositoryProvider) {
    this.module = module;
    this.dialogsRepositoryProvider = dialogsRepositoryProvider;
  }

  @Override
  public DialogsUseCase get() {
    // The repository is resolved on each call, then the module builds or returns the use case.
    return provideDialogsUseCase(module, dialogsRepositoryProvider.get());
  }

  public static DialogsModule_ProvideDialogsUseCaseFactory create(DialogsModule module, Provider<IDialogsRepository> dialogsRepositoryProvider) {
    return new DialogsModule_ProvideDialogsUseCaseFactory(module, dialogsRepositoryProvider);
  }

  // A null use case from the module becomes a NullPointerException.
  public static DialogsUseCase provideDialogsUseCase(DialogsModule instance, IDialogsRepository dialogsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogsUseCase(dialogsRepository));
  }
}
