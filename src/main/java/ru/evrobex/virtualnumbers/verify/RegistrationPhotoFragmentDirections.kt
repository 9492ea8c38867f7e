/*
 * Supplies argument-free NavDirections for the actions that leave the registration photo screen,
 * one to the selfie step and one to the verification FAQ. Each call returns a new
 * ActionOnlyNavDirections.
 */
package ru.evrobex.virtualnumbers.verify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.evrobex.virtualnumbers.R

class RegistrationPhotoFragmentDirections private constructor() {
    companion object {
        fun actionRegistrationPhotoFragmentToSelfieFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registrationPhotoFragment_to_selfieFragment)

        fun actionRegistrationPhotoFragmentToVerificationFaqFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registrationPhotoFragment_to_verificationFaqFragment)
    }
}
