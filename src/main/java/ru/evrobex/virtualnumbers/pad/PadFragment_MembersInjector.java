/*
 * Sets four use cases on a PadFragment: VoIP, contacts, numbers and calls. The constructor and
 * create take one provider for each, in that order, and only store them. injectMembers asks each
 * provider for a value in the same order and passes it to a static method that assigns the
 * matching field, so any one field can also be set directly.
 */
package ru.evrobex.virtualnumbers.pad;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.calls.CallsUseCase;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;
import ru.evrobex.lib.voip.VoipUseCase;

public final class PadFragment_MembersInjector implements MembersInjector<PadFragment> {
  private final Provider<VoipUseCase> voipUseCaseProvider;

  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  private final Provider<CallsUseCase> callsUseCaseProvider;

  public PadFragment_MembersInjector(Provider<VoipUseCase> voipUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<CallsUseCase> callsUseCaseProvider) {
    this.voipUseCaseProvider = voipUseCaseProvider;
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.numbersUseCaseProvider = numbersUseCaseProvider;
    this.callsUseCaseProvider = callsUseCaseProvider;
  }

  /**
   * All four provider types differ, so passing them out of order here fails to compile.
   */
  public static MembersInjector<PadFragment> create(Provider<VoipUseCase> voipUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<CallsUseCase> callsUseCaseProvider) {
    return new PadFragment_MembersInjector(voipUseCaseProvider, contactsUseCaseProvider, numbersUseCaseProvider, callsUseCaseProvider);
  }

  @Override
  public void injectMembers(PadFragment instance) {
    // Values are fetched one at a time just before each assignment; if a provider throws, the
    // fields after it stay unset on this fragment while the earlier ones are already written.
    injectVoipUseCase(instance, voipUseCaseProvider.get());
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
    injectCallsUseCase(instance, callsUseCaseProvider.get());
  }

  public static void injectVoipUseCase(PadFragment instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }

  public static void injectContactsUseCase(PadFragment instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectNumbersUseCase(PadFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }

  public static void injectCallsUseCase(PadFragment instance, CallsUseCase callsUseCase) {
    instance.callsUseCase = callsUseCase;
  }
}
