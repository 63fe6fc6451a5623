/*
 * Request body that names a lexiconId and a list of WordDomain entries, each pairing a word id
 * with an int wordStatus. No annotation fixes the keys, so a serializer that works from field
 * names writes lexiconId, words, id and wordStatus.
 */
package com.torbebex.client.entity.word;

import java.util.List;

public class WordSubmitDomainBody {
    private int lexiconId;
    private List<WordDomain> words;

    /**
     * Has only the default constructor, so each entry starts with both ints at 0 until setId and
     * setWordStatus fill it.
     */
    public static class WordDomain {
        private int id;
        private int wordStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWordStatus() {
            return wordStatus;
        }

        public void setWordStatus(int wordStatus) {
            this.wordStatus = wordStatus;
        }
    }

    public int getLexiconId() {
        return lexiconId;
    }

    public void setLexiconId(int lexiconId) {
        this.lexiconId = lexiconId;
    }

    public List<WordDomain> getWords() {
        return words;
    }

    public void setWords(List<WordDomain> words) {
        this.words = words;
    }
}
