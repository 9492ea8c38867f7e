/*
 * Provides PaymentUseCase built from settings; the binding is unscoped, so each injection site
 * receives its own new instance.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.pay.PaymentUseCase

@Module(includes = [SettingsModule::class])
class PaymentModule {
    @Provides
    fun providePaymentUseCase(settings: ISettingsProvider): PaymentUseCase {
        return PaymentUseCase(settings)
    }
}
