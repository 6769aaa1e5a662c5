/*
 * Defines the dialogs the presentation layer can request, as one sealed hierarchy whose variants
 * can all be written into an Android Parcel. That lets a dialog choice be placed in a Bundle or
 * Intent. Most variants are stateless singleton objects. Four are data classes that carry an
 * optional message, a boolean, or an optional ProfileAttributeName. Every variant supplies its own
 * writeToParcel and a static CREATOR whose createFromParcel reads back exactly what writeToParcel
 * wrote, in the same order and with the same types. Singletons write one int marker and return the
 * existing instance on read, so identity checks and when branches still work after a round trip.
 */
package com.telmerix.presentation.checkers.base

import android.os.Parcel
import android.os.Parcelable
import com.telmerix.domain.models.business.ProfileAttributeName

/**
 * Because the class is sealed, all subtypes live in this file, so a when expression over a
 * DialogDictionary can be exhaustive without an else branch, and adding a variant forces such
 * expressions to handle it. The class itself implements none of the Parcelable members, so each
 * subtype must provide describeContents, writeToParcel and a CREATOR on its own.
 */
sealed class DialogDictionary : Parcelable {
    /**
     * Carries an optional message. Two instances are equal when their messages are equal, because
     * data class equality compares the constructor property.
     */
    data class ACCEPT_TERMS_CONDITIONS(val message: String? = null) :
        DialogDictionary(), Parcelable {
        /**
         * Zero means the parcelled content holds no file descriptors. The same is true of every
         * variant here, since they write only ints and strings.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the message. writeString accepts null, and readString on the other side
         * returns null for it, so a null message comes back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ACCEPT_TERMS_CONDITIONS> = object : Parcelable.Creator<ACCEPT_TERMS_CONDITIONS> {
                // Reads the single string that writeToParcel wrote. Read order must mirror write
                // order, so any added property has to be written and read in the same position on
                // both sides.
                override fun createFromParcel(parcel: Parcel): ACCEPT_TERMS_CONDITIONS {
                    return ACCEPT_TERMS_CONDITIONS(parcel.readString())
                }

                // Parcel calls this when reading a typed array of this class. It only allocates a
                // slot per element, and the elements are filled in afterwards.
                override fun newArray(size: Int): Array<ACCEPT_TERMS_CONDITIONS?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Stateless variant: there is exactly one instance, so equality is identity and no data has to
     * survive parcelling.
     */
    object AMOUNT_DEPOSIT_DAY : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a fixed marker int of 1 as the whole payload for this variant. The value carries
         * no meaning, and createFromParcel discards it without checking it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AMOUNT_DEPOSIT_DAY> =
            object : Parcelable.Creator<AMOUNT_DEPOSIT_DAY> {
                // Consumes the marker to keep the read position aligned with what writeToParcel
                // wrote. It then returns the existing singleton instead of constructing a new one,
                // so a === comparison with AMOUNT_DEPOSIT_DAY still holds after unparcelling.
                override fun createFromParcel(parcel: Parcel): AMOUNT_DEPOSIT_DAY {
                    parcel.readInt()
                    return AMOUNT_DEPOSIT_DAY
                }

                override fun newArray(size: Int): Array<AMOUNT_DEPOSIT_DAY?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Uses the same singleton parcelling scheme as AMOUNT_DEPOSIT_DAY: one marker int out, one
     * marker int in, and the shared instance returned.
     */
    object AMOUNT_LOSS_LFT_GB : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AMOUNT_LOSS_LFT_GB> =
            object : Parcelable.Creator<AMOUNT_LOSS_LFT_GB> {
                override fun createFromParcel(parcel: Parcel): AMOUNT_LOSS_LFT_GB {
                    // The readInt must stay paired with the writeInt in writeToParcel. If it were
                    // dropped, later reads from the same parcel would land on the marker instead
                    // of on their own data.
                    parcel.readInt()
                    return AMOUNT_LOSS_LFT_GB
                }

                override fun newArray(size: Int): Array<AMOUNT_LOSS_LFT_GB?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * This is a plain object rather than a data object, so its toString is the default class name
     * with a hash suffix, which is what appears if the value is logged.
     */
    object AMOUNT_LOST_12M_GB : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The flags argument is ignored by every writeToParcel in this hierarchy. It only matters
         * to Parcelables that write nested Parcelables, and none of these do.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AMOUNT_LOST_12M_GB> =
            object : Parcelable.Creator<AMOUNT_LOST_12M_GB> {
                override fun createFromParcel(parcel: Parcel): AMOUNT_LOST_12M_GB {
                    parcel.readInt()
                    return AMOUNT_LOST_12M_GB
                }

                override fun newArray(size: Int): Array<AMOUNT_LOST_12M_GB?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Shaped exactly like the preceding objects: only the class identity tells them apart, so code
     * that distinguishes them must use is checks or ===.
     */
    object AMOUNT_LOST_30D_GB : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AMOUNT_LOST_30D_GB> =
            object : Parcelable.Creator<AMOUNT_LOST_30D_GB> {
                // Returns the shared instance, so unparcelling does not create a second
                // AMOUNT_LOST_30D_GB.
                override fun createFromParcel(parcel: Parcel): AMOUNT_LOST_30D_GB {
                    parcel.readInt()
                    return AMOUNT_LOST_30D_GB
                }

                override fun newArray(size: Int): Array<AMOUNT_LOST_30D_GB?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Because the marker is a constant, all singleton variants produce identical bytes from
     * writeToParcel. Which variant is restored depends on the class name recorded by the caller,
     * as Parcel.writeParcelable does, not on this payload.
     */
    object AMOUNT_LOST_DAY : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AMOUNT_LOST_DAY> =
            object : Parcelable.Creator<AMOUNT_LOST_DAY> {
                override fun createFromParcel(parcel: Parcel): AMOUNT_LOST_DAY {
                    parcel.readInt()
                    return AMOUNT_LOST_DAY
                }

                override fun newArray(size: Int): Array<AMOUNT_LOST_DAY?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object AMOUNT_WON_DAY : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AMOUNT_WON_DAY> =
            object : Parcelable.Creator<AMOUNT_WON_DAY> {
                override fun createFromParcel(parcel: Parcel): AMOUNT_WON_DAY {
                    parcel.readInt()
                    return AMOUNT_WON_DAY
                }

                override fun newArray(size: Int): Array<AMOUNT_WON_DAY?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * A separate singleton from AMOUNT_WON_DAY rather than a parameterised variant. The two are
     * distinct types and never compare equal.
     */
    object AMOUNT_WON_DAY_II : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AMOUNT_WON_DAY_II> =
            object : Parcelable.Creator<AMOUNT_WON_DAY_II> {
                override fun createFromParcel(parcel: Parcel): AMOUNT_WON_DAY_II {
                    parcel.readInt()
                    return AMOUNT_WON_DAY_II
                }

                override fun newArray(size: Int): Array<AMOUNT_WON_DAY_II?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object AMOUNT_WON_DAY_YOUNG_I : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AMOUNT_WON_DAY_YOUNG_I> =
            object : Parcelable.Creator<AMOUNT_WON_DAY_YOUNG_I> {
                override fun createFromParcel(parcel: Parcel): AMOUNT_WON_DAY_YOUNG_I {
                    parcel.readInt()
                    return AMOUNT_WON_DAY_YOUNG_I
                }

                override fun newArray(size: Int): Array<AMOUNT_WON_DAY_YOUNG_I?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Holds no fields, so there is nothing to copy or validate on read. The whole payload is the
     * one marker int.
     */
    object BIG_WINS_PROTECT_7D_GB : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BIG_WINS_PROTECT_7D_GB> =
            object : Parcelable.Creator<BIG_WINS_PROTECT_7D_GB> {
                override fun createFromParcel(parcel: Parcel): BIG_WINS_PROTECT_7D_GB {
                    parcel.readInt()
                    return BIG_WINS_PROTECT_7D_GB
                }

                override fun newArray(size: Int): Array<BIG_WINS_PROTECT_7D_GB?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object BIG_WINS_PROTECT_TODAY_GB : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BIG_WINS_PROTECT_TODAY_GB> =
            object : Parcelable.Creator<BIG_WINS_PROTECT_TODAY_GB> {
                override fun createFromParcel(parcel: Parcel): BIG_WINS_PROTECT_TODAY_GB {
                    parcel.readInt()
                    return BIG_WINS_PROTECT_TODAY_GB
                }

                override fun newArray(size: Int): Array<BIG_WINS_PROTECT_TODAY_GB?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Turning an object like this into one that carries data would mean replacing the marker write
     * and read with matching writes and reads of each property. CREATOR would also move into a
     * companion object, as the data classes here do.
     */
    object CHASING_LOSSES_SESSION : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CHASING_LOSSES_SESSION> =
            object : Parcelable.Creator<CHASING_LOSSES_SESSION> {
                override fun createFromParcel(parcel: Parcel): CHASING_LOSSES_SESSION {
                    parcel.readInt()
                    return CHASING_LOSSES_SESSION
                }

                override fun newArray(size: Int): Array<CHASING_LOSSES_SESSION?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object COMPLETE_NICKNAME_DIALOG : DialogDictionary(),Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<COMPLETE_NICKNAME_DIALOG> = object :
            Parcelable.Creator<COMPLETE_NICKNAME_DIALOG> {
            // Formatted differently from most objects but behaves the same: the marker is consumed
            // and the singleton is returned.
            override fun createFromParcel(parcel: Parcel): COMPLETE_NICKNAME_DIALOG {
                parcel.readInt()
                return COMPLETE_NICKNAME_DIALOG
            }

            override fun newArray(size: Int): Array<COMPLETE_NICKNAME_DIALOG?> {
                return arrayOfNulls(size)
            }
        }

    }

    object COMPLETE_REGISTER: DialogDictionary(),Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<COMPLETE_REGISTER> = object :
            Parcelable.Creator<COMPLETE_REGISTER> {
            override fun createFromParcel(parcel: Parcel): COMPLETE_REGISTER {
                parcel.readInt()
                return COMPLETE_REGISTER
            }

            override fun newArray(size: Int): Array<COMPLETE_REGISTER?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * As a Kotlin object it is initialised on first access and then shared by all code that refers
     * to it.
     */
    object DEPOSIT_30D : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DEPOSIT_30D> =
            object : Parcelable.Creator<DEPOSIT_30D> {
                override fun createFromParcel(parcel: Parcel): DEPOSIT_30D {
                    parcel.readInt()
                    return DEPOSIT_30D
                }

                override fun newArray(size: Int): Array<DEPOSIT_30D?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object DEPOSIT_500_LFT : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DEPOSIT_500_LFT> =
            object : Parcelable.Creator<DEPOSIT_500_LFT> {
                override fun createFromParcel(parcel: Parcel): DEPOSIT_500_LFT {
                    parcel.readInt()
                    return DEPOSIT_500_LFT
                }

                override fun newArray(size: Int): Array<DEPOSIT_500_LFT?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object DEPOSIT_6K_LFT : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DEPOSIT_6K_LFT> =
            object : Parcelable.Creator<DEPOSIT_6K_LFT> {
                override fun createFromParcel(parcel: Parcel): DEPOSIT_6K_LFT {
                    parcel.readInt()
                    return DEPOSIT_6K_LFT
                }

                override fun newArray(size: Int): Array<DEPOSIT_6K_LFT?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object DEPOSIT_FREQUENCY_DAY : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DEPOSIT_FREQUENCY_DAY> =
            object : Parcelable.Creator<DEPOSIT_FREQUENCY_DAY> {
                override fun createFromParcel(parcel: Parcel): DEPOSIT_FREQUENCY_DAY {
                    parcel.readInt()
                    return DEPOSIT_FREQUENCY_DAY
                }

                override fun newArray(size: Int): Array<DEPOSIT_FREQUENCY_DAY?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object DEPOSIT_LIMIT_CHANGE_PLACEHOLDER : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DEPOSIT_LIMIT_CHANGE_PLACEHOLDER> =
            object : Parcelable.Creator<DEPOSIT_LIMIT_CHANGE_PLACEHOLDER> {
                override fun createFromParcel(parcel: Parcel): DEPOSIT_LIMIT_CHANGE_PLACEHOLDER {
                    // Ignores the value it reads, so any int in the marker slot still yields this
                    // singleton.
                    parcel.readInt()
                    return DEPOSIT_LIMIT_CHANGE_PLACEHOLDER
                }

                override fun newArray(size: Int): Array<DEPOSIT_LIMIT_CHANGE_PLACEHOLDER?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object DOCS_NOT_SENT : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DOCS_NOT_SENT> =
            object : Parcelable.Creator<DOCS_NOT_SENT> {
                override fun createFromParcel(parcel: Parcel): DOCS_NOT_SENT {
                    parcel.readInt()
                    return DOCS_NOT_SENT
                }

                override fun newArray(size: Int): Array<DOCS_NOT_SENT?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Same parcel layout as ACCEPT_TERMS_CONDITIONS, a single nullable string, but a different
     * class. The bytes alone do not say which of the two wrote them, so the recorded class decides
     * which CREATOR runs.
     */
    data class FIRST_TIME_HIGH_RISK(val message: String? = null) : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The constructor default of null is not parcelled separately. A default-constructed
            // instance writes a null string and reads back as an equal instance.
            parcel.writeString(message)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FIRST_TIME_HIGH_RISK> = object : Parcelable.Creator<FIRST_TIME_HIGH_RISK> {
                override fun createFromParcel(parcel: Parcel): FIRST_TIME_HIGH_RISK {
                    // readString returns null when null was written. The rebuilt data class
                    // therefore equals the original whether or not a message was set.
                    return FIRST_TIME_HIGH_RISK(parcel.readString())
                }

                override fun newArray(size: Int): Array<FIRST_TIME_HIGH_RISK?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries one boolean, and equality and hashCode follow it, so FORCE_UPDATE(true) and
     * FORCE_UPDATE(false) are different values to any comparison or set.
     */
    data class FORCE_UPDATE(val forced: Boolean) : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Encodes the boolean as an int, 1 for true and 0 for false, using writeInt rather
            // than a boolean-specific writer.
            parcel.writeInt(if (forced) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FORCE_UPDATE> = object : Parcelable.Creator<FORCE_UPDATE> {
                override fun createFromParcel(parcel: Parcel): FORCE_UPDATE {
                    // Treats any non-zero int as true. The 1 written for forced = true reads back
                    // as true and the 0 for false reads back as false, while a value such as 2
                    // would also become true.
                    return FORCE_UPDATE(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<FORCE_UPDATE?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object FREQUENT_SESSION_DEPOSIT : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FREQUENT_SESSION_DEPOSIT> =
            object : Parcelable.Creator<FREQUENT_SESSION_DEPOSIT> {
                override fun createFromParcel(parcel: Parcel): FREQUENT_SESSION_DEPOSIT {
                    parcel.readInt()
                    return FREQUENT_SESSION_DEPOSIT
                }

                override fun newArray(size: Int): Array<FREQUENT_SESSION_DEPOSIT?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * A separate type from INSTANT_WIN_INFO_DIALOG below. The two share nothing beyond the
     * parcelling scheme.
     */
    object INSTANT_WIN_DIALOG : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<INSTANT_WIN_DIALOG> =
            object : Parcelable.Creator<INSTANT_WIN_DIALOG> {
                override fun createFromParcel(parcel: Parcel): INSTANT_WIN_DIALOG {
                    parcel.readInt()
                    return INSTANT_WIN_DIALOG
                }

                override fun newArray(size: Int): Array<INSTANT_WIN_DIALOG?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object INSTANT_WIN_INFO_DIALOG : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<INSTANT_WIN_INFO_DIALOG> =
            object : Parcelable.Creator<INSTANT_WIN_INFO_DIALOG> {
                override fun createFromParcel(parcel: Parcel): INSTANT_WIN_INFO_DIALOG {
                    parcel.readInt()
                    return INSTANT_WIN_INFO_DIALOG
                }

                override fun newArray(size: Int): Array<INSTANT_WIN_INFO_DIALOG?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object INSUFFICIENT_FUNDS_DIALOG : DialogDictionary(), Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<INSUFFICIENT_FUNDS_DIALOG> = object :
            Parcelable.Creator<INSUFFICIENT_FUNDS_DIALOG> {
            override fun createFromParcel(parcel: Parcel): INSUFFICIENT_FUNDS_DIALOG {
                parcel.readInt()
                return INSUFFICIENT_FUNDS_DIALOG
            }

            override fun newArray(size: Int): Array<INSUFFICIENT_FUNDS_DIALOG?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No data distinguishes this from INSUFFICIENT_FUNDS_DIALOG, only its type, so a when branch
     * for one does not cover the other.
     */
    object INSUFFICIENT_FUNDS_WITH_PENDING_WITHDRAWALS_DIALOG : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<INSUFFICIENT_FUNDS_WITH_PENDING_WITHDRAWALS_DIALOG> =
            object : Parcelable.Creator<INSUFFICIENT_FUNDS_WITH_PENDING_WITHDRAWALS_DIALOG> {
                override fun createFromParcel(parcel: Parcel): INSUFFICIENT_FUNDS_WITH_PENDING_WITHDRAWALS_DIALOG {
                    parcel.readInt()
                    return INSUFFICIENT_FUNDS_WITH_PENDING_WITHDRAWALS_DIALOG
                }

                override fun newArray(size: Int): Array<INSUFFICIENT_FUNDS_WITH_PENDING_WITHDRAWALS_DIALOG?> {
                    return arrayOfNulls(size)
                }
            }

    }

    object LOGIN : DialogDictionary(), Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LOGIN> = object :
            Parcelable.Creator<LOGIN> {
            // Reading depends on nothing but the one int at the current position, so unparcelling
            // these bytes yields LOGIN every time.
            override fun createFromParcel(parcel: Parcel): LOGIN {
                parcel.readInt()
                return LOGIN
            }

            override fun newArray(size: Int): Array<LOGIN?> {
                return arrayOfNulls(size)
            }
        }

    }

    object LOG_OUT : DialogDictionary(), Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LOG_OUT> = object :
            Parcelable.Creator<LOG_OUT> {
            // Mirrors LOGIN's reader. Both return their own singleton, so LOGIN and LOG_OUT stay
            // distinguishable after a round trip only through the class recorded alongside the
            // payload.
            override fun createFromParcel(parcel: Parcel): LOG_OUT {
                parcel.readInt()
                return LOG_OUT
            }

            override fun newArray(size: Int): Array<LOG_OUT?> {
                return arrayOfNulls(size)
            }
        }

    }

    object LONG_SESSION_LENGTH : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LONG_SESSION_LENGTH> =
            object : Parcelable.Creator<LONG_SESSION_LENGTH> {
                override fun createFromParcel(parcel: Parcel): LONG_SESSION_LENGTH {
                    parcel.readInt()
                    return LONG_SESSION_LENGTH
                }

                override fun newArray(size: Int): Array<LONG_SESSION_LENGTH?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object MAINTENANCE_DIALOG : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MAINTENANCE_DIALOG> =
            object : Parcelable.Creator<MAINTENANCE_DIALOG> {
                override fun createFromParcel(parcel: Parcel): MAINTENANCE_DIALOG {
                    parcel.readInt()
                    return MAINTENANCE_DIALOG
                }

                override fun newArray(size: Int): Array<MAINTENANCE_DIALOG?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * NIGHT_SESSION, NIGHT_SESSION2_GB and NIGHT_SESSION_2H_GB are unrelated types to the
     * compiler. Code that handles one of them does not handle the others.
     */
    object NIGHT_SESSION : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NIGHT_SESSION> =
            object : Parcelable.Creator<NIGHT_SESSION> {
                override fun createFromParcel(parcel: Parcel): NIGHT_SESSION {
                    parcel.readInt()
                    return NIGHT_SESSION
                }

                override fun newArray(size: Int): Array<NIGHT_SESSION?> {
                    return arrayOfNulls(size)
                }
            }

    }

    object NIGHT_SESSION2_GB : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NIGHT_SESSION2_GB> =
            object : Parcelable.Creator<NIGHT_SESSION2_GB> {
                override fun createFromParcel(parcel: Parcel): NIGHT_SESSION2_GB {
                    parcel.readInt()
                    return NIGHT_SESSION2_GB
                }

                override fun newArray(size: Int): Array<NIGHT_SESSION2_GB?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object NIGHT_SESSION_2H_GB : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NIGHT_SESSION_2H_GB> =
            object : Parcelable.Creator<NIGHT_SESSION_2H_GB> {
                override fun createFromParcel(parcel: Parcel): NIGHT_SESSION_2H_GB {
                    parcel.readInt()
                    return NIGHT_SESSION_2H_GB
                }

                override fun newArray(size: Int): Array<NIGHT_SESSION_2H_GB?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object PENDING_DOCUMENTS : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PENDING_DOCUMENTS> =
            object : Parcelable.Creator<PENDING_DOCUMENTS> {
                override fun createFromParcel(parcel: Parcel): PENDING_DOCUMENTS {
                    parcel.readInt()
                    return PENDING_DOCUMENTS
                }

                override fun newArray(size: Int): Array<PENDING_DOCUMENTS?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object REALITY_CHECK_DIALOG_PLACEHOLDER : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<REALITY_CHECK_DIALOG_PLACEHOLDER> =
            object : Parcelable.Creator<REALITY_CHECK_DIALOG_PLACEHOLDER> {
                override fun createFromParcel(parcel: Parcel): REALITY_CHECK_DIALOG_PLACEHOLDER {
                    parcel.readInt()
                    return REALITY_CHECK_DIALOG_PLACEHOLDER
                }

                override fun newArray(size: Int): Array<REALITY_CHECK_DIALOG_PLACEHOLDER?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Parcel.writeParcelable records the class name, not any content, for these objects. Renaming
     * this class or moving its package therefore stops parcels written under the old name from
     * being read back.
     */
    object RgTriggerChasingLosses : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RgTriggerChasingLosses> =
            object : Parcelable.Creator<RgTriggerChasingLosses> {
                override fun createFromParcel(parcel: Parcel): RgTriggerChasingLosses {
                    parcel.readInt()
                    return RgTriggerChasingLosses
                }

                override fun newArray(size: Int): Array<RgTriggerChasingLosses?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object RgTriggerDepositGreaterAverage : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RgTriggerDepositGreaterAverage> =
            object : Parcelable.Creator<RgTriggerDepositGreaterAverage> {
                override fun createFromParcel(parcel: Parcel): RgTriggerDepositGreaterAverage {
                    parcel.readInt()
                    return RgTriggerDepositGreaterAverage
                }

                override fun newArray(size: Int): Array<RgTriggerDepositGreaterAverage?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Its CREATOR, like those of the other objects, is a static field of this nested class,
     * reachable from Java as RgTriggerMonthlyBudget.CREATOR.
     */
    object RgTriggerMonthlyBudget : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RgTriggerMonthlyBudget> =
            object : Parcelable.Creator<RgTriggerMonthlyBudget> {
                override fun createFromParcel(parcel: Parcel): RgTriggerMonthlyBudget {
                    parcel.readInt()
                    return RgTriggerMonthlyBudget
                }

                override fun newArray(size: Int): Array<RgTriggerMonthlyBudget?> {
                    return arrayOfNulls(size)
                }
            }

    }

    object RgTriggerMultipleDeposits : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RgTriggerMultipleDeposits> =
            object : Parcelable.Creator<RgTriggerMultipleDeposits> {
                override fun createFromParcel(parcel: Parcel): RgTriggerMultipleDeposits {
                    parcel.readInt()
                    return RgTriggerMultipleDeposits
                }

                override fun newArray(size: Int): Array<RgTriggerMultipleDeposits?> {
                    return arrayOfNulls(size)
                }
            }

    }

    /**
     * Last of the singleton variants. A new singleton needs the same three members,
     * describeContents, a marker-writing writeToParcel and a CREATOR that consumes the marker.
     */
    object SoFTrigger2kAML : DialogDictionary(), Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SoFTrigger2kAML> = object :
            Parcelable.Creator<SoFTrigger2kAML> {
            override fun createFromParcel(parcel: Parcel): SoFTrigger2kAML {
                parcel.readInt()
                return SoFTrigger2kAML
            }

            override fun newArray(size: Int): Array<SoFTrigger2kAML?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** Represents the TakeABreak dialog. */
    data class TakeABreak(val attribute: ProfileAttributeName?) : DialogDictionary(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a presence flag first, 0 for null and 1 for a value, then the enum constant's
         * name only when one is present. The flag tells the reader whether a string follows.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (attribute == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Stores the constant's name rather than its ordinal. Reordering the
                // ProfileAttributeName constants does not change what is read back, but renaming
                // one does.
                parcel.writeString(attribute.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TakeABreak> = object : Parcelable.Creator<TakeABreak> {
                override fun createFromParcel(parcel: Parcel): TakeABreak {
                    // Reads the flag and, when it is non-zero, reads the name and looks the
                    // constant up with valueOf. For example, TakeABreak(A) writes 1 then "A";
                    // reading sees 1, reads "A", and valueOf returns A. valueOf throws
                    // IllegalArgumentException for a name with no matching constant, and the !!
                    // throws if the string read is null.
                    val name = if (parcel.readInt() == 0) null
                    else ProfileAttributeName.valueOf(parcel.readString()!!)

                    // Returns a new instance. Because TakeABreak is a data class, it equals the
                    // instance that was written whenever the attributes match, including when both
                    // are null.
                    return TakeABreak(name)
                }

                // Allocates an empty array for Parcel's typed-array reads, as every other CREATOR
                // here does.
                override fun newArray(size: Int): Array<TakeABreak?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


}
