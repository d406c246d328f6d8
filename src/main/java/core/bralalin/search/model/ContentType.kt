package core.bralalin.search.model

/**
 * The kinds of content component, by the attribute type ([typeName]) the content service names
 * them with. Expandable components' names start with "Expandable - ".
 */
enum class ContentType(val typeName: String) {
    HEADER_BAR("Header Bar"),
    TEXT("Text"),
    TEXT_EXPAND("Expandable - Text"),
    TEXT_CUSTOM("Custom Text"),
    TEXT_INFO("Info Text"),
    TEXT_EXPAND_HEAD("Expandable - Header"),
    TITLE("Title"),
    TEXT_WITH_TITLE("Text With Title"),
    IMAGE("Image"),
    IMAGE_EXPAND("Expandable - Image"),
    VIDEO_EXPAND("Expandable - Video"),
    IMAGE_EXPAND_HEAD("Expandable - Header Image"),
    VIDEO("Video"),
    SLIDER_IMAGE("Slider - Image"),
    SLIDER_PRODUCT("Slider - Product"),
    SLIDESHOW_IMAGE("Slideshow - Image"),
    SLIDESHOW_VIDEO("Slideshow - Video"),
    VIDEO_GIF("Video GIF"),
    SLIDESHOW_GIF("Slideshow - Video GIF"),
    IMAGE_LINK("Image Link"),
    SLIDESHOW("Slideshow"),
    SLIDER("Slider"),
    ANCHOR("Anchor"),
    LIGHTBOX("Lightbox"),
    PLACEHOLDER("Placeholder"),
    RECOMMENDATIONS_SLIDER("Recommendations Slider"),
    GENERATED_ANSWER("Generated Answer"),
}
