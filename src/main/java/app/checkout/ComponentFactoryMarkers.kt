package app.checkout

/**
 * Marks the component factory CheckoutFragment builds its line item list with.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class LineItemAdapter

/**
 * Marks the component factory CheckoutFragment builds its discount list with.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class DiscountAdapter
