/*
 * Models a JSON markup response that Gson fills through the @SerializedName keys: a success flag
 * and an optional data object holding a list of markup items. Each item carries a type string plus
 * nullable sections (slider, two headings, normal text, bullet, image, numbering). Every nested
 * class overrides equals, hashCode and toString by hand, so equality compares field values rather
 * than object identity. All classes are Serializable, so a whole response graph can be passed
 * through Java serialization.
 */
package app.markup

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MarkupResponse : BaseModel(), Serializable {

    /**
     * Defaults to false, so the flag reads false until the parser or a caller sets it.
     */
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("data")
    var data: MarkupData? = null

    /**
     * Holds the list of markup items under the "data" key.
     */
    class MarkupData : Serializable {
        /**
         * Starts as an empty list when the object is created through its constructor.
         */
        @SerializedName("markups")
        var markups: ArrayList<MarkupItem> = ArrayList();
    }

    class MarkupItem(
        @field:SerializedName("type")
        var type:String = "",
        @field:SerializedName("slider")
        var slider: Slider2? = null,
        @field:SerializedName("heading1")
        var heading1: Header? = null,
        @field:SerializedName("heading2")
        var heading2: Header? = null,
        @field:SerializedName("normalText")
        var normalText: NormalText? = null,
        @field:SerializedName("bullet")
        var bullet: Bullet? = null,
        @field:SerializedName("image")
        var image: Image? = null,
        @field:SerializedName("numbering")
        var numbering: Numbering? = null
    ) : Serializable {
        /**
         * Because && binds tighter than ||, this reads as identity OR (is MarkupItem AND every
         * field matches); the is-check smart-casts other, so the later field accesses compile.
         */
        override fun equals(other: Any?): Boolean {
            return this === other
                    || other is MarkupItem
                    && type == other.type
                    && slider == other.slider
                    && heading1 == other.heading1
                    && heading2 == other.heading2
                    && normalText == other.normalText
                    && bullet == other.bullet
                    && image == other.image
                    && numbering == other.numbering
        }

        /**
         * Each nullable section adds 0 when null, so two items that differ only in which sections
         * are null can still hash differently by position; for example, an item whose type hashes
         * to h with all sections null yields h multiplied by 31 seven times, wrapping on Int
         * overflow.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = result * 31 + (slider?.hashCode() ?: 0)
            result = result * 31 + (heading1?.hashCode() ?: 0)
            result = result * 31 + (heading2?.hashCode() ?: 0)
            result = result * 31 + (normalText?.hashCode() ?: 0)
            result = result * 31 + (bullet?.hashCode() ?: 0)
            result = result * 31 + (image?.hashCode() ?: 0)
            result = result * 31 + (numbering?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MarkupItem(type=$type, slider=$slider, heading1=$heading1, heading2=$heading2, normalText=$normalText, bullet=$bullet, image=$image, numbering=$numbering)"
        }
    }

    /**
     * Equality and hashing rest only on the links list, so two sliders with the same URLs in the
     * same order are equal.
     */
    class Slider2(
        @field:SerializedName("links")
        var links: ArrayList<String> = ArrayList()
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            return this === other
                    || other is Slider2
                    && links == other.links
        }

        override fun hashCode(): Int {
            return links.hashCode()
        }

        /**
         * Prints with the prefix "Slider" rather than the class name.
         */
        override fun toString(): String {
            return "Slider(links=$links)"
        }
    }

    /**
     * Both fields are nullable; equals and hashCode treat two nulls as equal and a null as
     * contributing 0 to the hash.
     */
    class Numbering(
        @field:SerializedName("texts")
        var texts: List<String>? = null,
        @field:SerializedName("color")
        var color: String? = null
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            return this === other
                    || other is Numbering
                    && texts == other.texts
                    && color == other.color
        }

        override fun hashCode(): Int {
            var result = texts?.hashCode() ?: 0
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        /**
         * Labels the color field as textColor in the output.
         */
        override fun toString(): String {
            return "Numbering(texts=$texts, textColor=$color)"
        }
    }

    class NormalText(
        @field:SerializedName("text")
        var text: String? = null,
        @field:SerializedName("color")
        var color: String? = null
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            return this === other
                    || other is NormalText
                    && text == other.text
                    && color == other.color
        }

        override fun hashCode(): Int {
            var result = text?.hashCode() ?: 0
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NormalText(text=$text, textColor=$color)"
        }
    }


    /**
     * Unlike the other sections, link is non-null with a default, so hashCode calls
     * link.hashCode() directly with no null branch.
     */
    class Image(
        @field:SerializedName("link")
        var link: String = ""
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            return this === other
                    || other is Image
                    && link == other.link
        }

        override fun hashCode(): Int {
            return link.hashCode()
        }

        override fun toString(): String {
            return "Image(link=$link)"
        }
    }

    /**
     * Shared by heading1 and heading2 in MarkupItem; which level a Header is depends only on the
     * field that holds it.
     */
    class Header(
        @field:SerializedName("text")
        var text: String? = null,
        @field:SerializedName("color")
        var color: String? = null
    ) : Serializable{
        override fun equals(other: Any?): Boolean {
            return this === other
                    || other is Header
                    && text == other.text
                    && color == other.color
        }

        override fun hashCode(): Int {
            var result = text?.hashCode() ?: 0
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Header(text=$text, textColor=$color)"
        }
    }

    /**
     * Same shape and equality rules as Numbering: a list of texts plus an optional color.
     */
    class Bullet(
        @field:SerializedName("texts")
        var texts: List<String>? = null,
        @field:SerializedName("color")
        var color: String? = null
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            return this === other
                    || other is Bullet
                    && texts == other.texts
                    && color == other.color
        }

        override fun hashCode(): Int {
            var result = texts?.hashCode() ?: 0
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Bullet(texts=$texts, textColor=$color)"
        }
    }



}
