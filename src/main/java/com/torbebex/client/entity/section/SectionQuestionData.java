/*
 * Models one question page and the user's attempt at it. DataBean carries an article, audio
 * address, ids, int collection and vip flags, an original expression and list, a serial number,
 * and themes. Each theme groups trunk questions with options, answers and explanations.
 * AnswerRecordBean gathers an attempt as counts, timing, a pattern and one ListBean per question,
 * and ListBean.setAnswer grades each question. All types are Serializable, and ThemeDomainListBean
 * reports its parsed itemType as its row type.
 */
package com.torbebex.client.entity.section;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.ielts.ArtcleData;
import java.io.Serializable;
import java.util.List;

public class SectionQuestionData extends BaseDataT<SectionQuestionData.DataBean> implements Serializable {
    public static class DataBean implements Serializable {
        private String article;
        private String audioUrl;
        private int id;
        /**
         * isCollection and isVip are ints rather than booleans, and neither has a setter here.
         */
        private int isCollection;
        private int isVip;
        private String originalExpression;
        /**
         * Reuses ArtcleData's OriginalListBean for the original text entries instead of defining
         * its own type.
         */
        private List<ArtcleData.OriginalListBean> originalList;
        private int pteListenId;
        private String serialNumber;
        private List<ThemeDomainListBean> themeDomainList;

        public String getArticle() {
            return article;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public int getId() {
            return id;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getOriginalExpression() {
            return originalExpression;
        }

        public List<ArtcleData.OriginalListBean> getOriginalList() {
            return originalList;
        }

        public int getPteListenId() {
            return pteListenId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public List<ThemeDomainListBean> getThemeDomainList() {
            return themeDomainList;
        }

        /**
         * No DataBean field holds an AnswerRecordBean. Its setters let a caller assemble one, and
         * its getters read back what was parsed or set.
         */
        public static class AnswerRecordBean implements Serializable {
            private int correctNum;
            private int count;
            /**
             * creationTime is a long, unlike the int fields beside it.
             */
            private long creationTime;
            private int duration;
            /**
             * fid can be set but has no getter in this class.
             */
            private int fid;
            /**
             * One ListBean per answered question. setList replaces the whole list rather than
             * adding to it.
             */
            private List<ListBean> list;
            private int pattern;
            private int recordId;

            public int getCorrectNum() {
                return correctNum;
            }

            public int getCount() {
                return count;
            }

            public long getCreationTime() {
                return creationTime;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public int getPattern() {
                return pattern;
            }

            public void setPattern(int pattern) {
                this.pattern = pattern;
            }

            public int getRecordId() {
                return recordId;
            }

            public static class ListBean implements Serializable {
                private List<String> answer;
                private int blankCount;
                private int fid;
                /**
                 * first can be set but not read through this class.
                 */
                private boolean first;
                private int id;
                private String serial;
                /**
                 * status changes only through setAnswer. It holds 0 both before grading and after
                 * a wrong answer, so 0 alone does not show whether grading has run.
                 */
                private int status;

                public List<String> getAnswer() {
                    return answer;
                }

                public int getBlankCount() {
                    return blankCount;
                }

                public void setBlankCount(int blankCount) {
                    this.blankCount = blankCount;
                }

                public int getFid() {
                    return fid;
                }

                public void setFid(int fid) {
                    this.fid = fid;
                }

                public void setFirst(boolean first) {
                    this.first = first;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getSerial() {
                    return serial;
                }

                public void setSerial(String serial) {
                    this.serial = serial;
                }

                public int getStatus() {
                    return status;
                }

                /**
                 * Keeps the user's inputs as this question's answer and marks it right (1) when every blank is
                 * answered and each input matches the correct answer in the same place, ignoring case and
                 * outer spaces, else wrong (0).
                 */
                public void setAnswer(List<String> correctAnswers, List<String> inputs) {
                    // Inputs are stored whatever the outcome, even when null, and replace any
                    // earlier answer.
                    this.answer = inputs;
                    // Equal sizes are checked before the loop, which keeps correctAnswers.get(i)
                    // in range. A null list on either side gives wrong. An empty input list is
                    // always wrong, even against an empty correct list.
                    boolean right = correctAnswers != null && inputs != null && !inputs.isEmpty() && inputs.size() == correctAnswers.size();
                    // right is part of the loop condition, so checking stops at the first
                    // mismatch.
                    for (int i = 0; right && i < inputs.size(); i++) {
                        // Example: correct ["Paris", "2"] with inputs [" paris", "2 "] match after
                        // trim and case folding, so status becomes 1. Inputs ["paris", null] fail
                        // at index 1, so status becomes 0. String.valueOf turns a null correct
                        // entry into the text null instead of throwing.
                        right = inputs.get(i) != null && inputs.get(i).trim().equalsIgnoreCase(String.valueOf(correctAnswers.get(i)).trim());
                    }
                    this.status = right ? 1 : 0;
                }
            }
        }

        /**
         * Serves as a list row through MultiItemEntity. Its row type is the parsed itemType, 0
         * when absent.
         */
        public static class ThemeDomainListBean implements MultiItemEntity, Serializable {
            private String describe;
            private String imageUrl;
            private int itemType;
            /**
             * matchType and matchValue arrive together from the input. Nothing here checks one
             * against the other.
             */
            private int matchType;
            private List<String> matchValue;
            private String questionsType;
            private String tableValue;
            private String theme;
            private List<TrunkListBean> trunkList;

            public String getDescribe() {
                return describe;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getItemType() {
                return itemType;
            }

            public int getMatchType() {
                return matchType;
            }

            public List<String> getMatchValue() {
                return matchValue;
            }

            public String getQuestionsType() {
                return questionsType;
            }

            public String getTableValue() {
                return tableValue;
            }

            public String getTheme() {
                return theme;
            }

            public List<TrunkListBean> getTrunkList() {
                return trunkList;
            }

            /**
             * Setters on answer, content, option, serial and showAnswer let callers rewrite a
             * question in memory after parsing.
             */
            public static class TrunkListBean implements Serializable {
                private List<String> answer;
                private String answerExplain;
                /**
                 * answerMarkTime is a list of strings parsed as given, one list per question.
                 */
                private List<String> answerMarkTime;
                private String content;
                private int fid;
                private int id;
                private List<String> option;
                private String serial;
                /**
                 * showAnswer starts false and changes only through its setter. Grading in ListBean
                 * never reads it.
                 */
                private boolean showAnswer;

                public List<String> getAnswer() {
                    return answer;
                }

                public void setAnswer(List<String> answer) {
                    this.answer = answer;
                }

                public String getAnswerExplain() {
                    return answerExplain;
                }

                public List<String> getAnswerMarkTime() {
                    return answerMarkTime;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getFid() {
                    return fid;
                }

                public int getId() {
                    return id;
                }

                public List<String> getOption() {
                    return option;
                }

                public void setOption(List<String> option) {
                    this.option = option;
                }

                public String getSerial() {
                    return serial;
                }

                public void setSerial(String serial) {
                    this.serial = serial;
                }

                public boolean isShowAnswer() {
                    return showAnswer;
                }

                public void setShowAnswer(boolean showAnswer) {
                    this.showAnswer = showAnswer;
                }
            }
        }
    }
}
