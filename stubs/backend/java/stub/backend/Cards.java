package stub.backend;

/** Cards: card types and tags, the card market, applications and their review, the user's cards, the card H5 pages. */
public class Cards {
    Cards(Backend b) {
    }
}
