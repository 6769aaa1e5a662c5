/*
 * Keeps the check and the COMPLETE_REGISTER dialog of its parent and turns blocking back on, so a
 * failure stops navigation.
 */
package com.telmerix.presentation.checkers

import com.telmerix.domain.usecases.GetProfileAccountUseCase

/** Like CompletedProfileChecker, but the screen stays closed until the profile is complete. */
class ForceCompletedProfileChecker(getProfileAccountUseCase: GetProfileAccountUseCase) :
    CompletedProfileChecker(getProfileAccountUseCase) {
    override val blocking: Boolean get() = true
}
