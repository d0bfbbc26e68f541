/*
 * Holds the store and developer links as private companion fields that are read only through
 * getters.
 */
package unnamed

interface StoreLinks {

    companion object Links{
        private var storeLink = "https://play.google.com/store/apps/details?id="

        private var developerLink = ""

        fun getStoreLink() = storeLink

        fun getDeveloperLink() = developerLink
    }

}
