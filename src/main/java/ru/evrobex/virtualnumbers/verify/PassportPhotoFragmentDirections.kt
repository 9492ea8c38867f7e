/*
 * Supplies argument-free NavDirections for the two actions that leave the passport photo screen,
 * one to the verification FAQ and one to the registration photo step. Each call builds a new
 * ActionOnlyNavDirections.
 */
package ru.evrobex.virtualnumbers.verify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class PassportPhotoFragmentDirections private constructor() {
    companion object {
        fun actionPassportPhotoFragmentToVerificationFaqFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_passportPhotoFragment_to_verificationFaqFragment)

        fun actionPassportPhotoFragmentToRegistrationPhotoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_passportPhotoFragment_to_registrationPhotoFragment)
    }
}
