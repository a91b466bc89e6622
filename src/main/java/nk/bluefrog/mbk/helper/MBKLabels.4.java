package nk.bluefrog.mbk.helper;

// Bilingual label, alert and button text tables for the startup balance, meeting setting, main menu,
// login and button screens.
public class MBKLabels {

    /**
     * Rows are selected by language index, 0 English and 1 Telugu, so both rows must keep the same
     * length and order; a caller reading index 7 needs eight entries in each row.
     */
    public static class StartupBalance {
        /** 0- index English  || 1-index Telugu*/
        public static String[][] labels = {
                {"Member Savings","SHG Old Loan Details","Grants & Other Funds","Old Member Loan Details","Old SHG Investments Details","SHG Other Balances","Validate Startup Balance","StartUp Balances"},
                {"సభ్యల గత పొదుపు నిల్వలు","సంఘ గత ఋణముల నిల్వలు","గ్రాంటులు, ఇతర నిధులు","సభ్యుల\u00a0గత\u00a0అప్పు నిల్వలు","సంఘం గత పెట్టుబడుల\u00a0నిల్వలు","సంఘం ఇతర నిల్వలు","పాత నిల్వలు ధ్రువీకరించండి","ప్రారంభ నిల్వల నమోద"}
        };
        /**
         * Both language rows are empty, so any index into them throws
         * ArrayIndexOutOfBoundsException.
         */
        public static String[][] alerts = {
                {},{}
        };
    }

    public static class MeetingSetting {
        /** 0- index English  || 1-index Telugu*/
        public static String[][] labels = {
                {"Meeting Frequency","Meeting Date","Meeting Day","First Meeting Date","Second Meeting Date","General Savings in Meeting","Health Savings in Meeting","Educational Savings in Meeting","Other Savings in Meeting","Weekly","Fortnightly","Monthly","Meeting Setting Form"},
                {"సమావేశం ఫ్రీక్వెన్సీ","సమావేశం తేది","సమావేశం రోజు","తొలి సమావేశం తేది","రెండవ సమావేశం తేది","సమావేశంలో  పొదుపు","సమావేశంలో ఆరోగ్య పొదుపు","సమావేశంలో విద్యా పొదుపు","సమావేశంలో ఇతర పొదుపు","ప్రతివారం","పక్షానికి ఒకసారి","నెలసరి","సమావేశ సెట్టింగుల ఫారం"}
        };
        /**
         * Day names start at Sunday, index 0, through Saturday, index 6; callers mapping a day
         * number to a name depend on this order.
         */
        public static String[][] weeklyTypes = {
                {"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"},
                {"ఆదివారం","సోమవారం","మంగళవారం","బుధవారం","గురువారం","శుక్రవారం","శనివారం"}
        };
        /**
         * The third alert ends with a colon and space so the name of the offending field can be
         * appended after it.
         */
        public static String[][] alerts = {
                {"Meeting Settings details has been Modified & Updated successfully.","Meeting Settings details has been Updated successfully.","Please enter valid value for: "},
                {"మీటింగ్ సెట్టింగ్ వివరములు విజయవంతముగా మార్చివేయబదినవి మరియు సరిచేయబదినవి ","మీటింగ్ సెట్టింగ్ వివరములు విజయవంతముగా సరిచేయబదినవి .","దయచేసి సరైన విలువను వేయండి :"}
        };
    }

    /**
     * The last Telugu entry is left in English, so both rows still have eight items and index 7
     * resolves in either language.
     */
    public static class MainMenuBk {
        /** 0- index English  || 1-index Telugu*/
        public static String[][] labels = {
                {"M-BookKeeping Options","Member Information","StartUp Balances","Meeting Settings","Meeting information","Send to Server","Reports","Loan Calculate"},
                {"ఎం-బుక్కీపింగ్ ఆప్షన్స్","సభ్యుల సమాచారం","ప్రారంభ నిల్వల నమోదు","సమావేశ సెట్టింగులు","సమావేశ లావాదేవీలు","సమాచారం సర్వర్ కు పంపటం","నివేదికలు", "Loan Calculate"}
        };
        /**
         * Alerts are looked up by position, so a new message must be added to both rows at the
         * same index to keep the English and Telugu meanings paired.
         */
        public static String[][] alerts = {
                {"Your StartUp Balances are already validated/present.","Meeting Settings Already Updated Successfully.","You are not started \"Startup Balances\".","Please Update Your Meeting Settings Details.","Please Save your Meeting Settings Details.","You are not validated \"Startup Balances\".","Please start a meeting to see the report","Please Save your Startup Balances Details."},
                {"మీ ప్రారంభ నిల్వలు ఇదివరకే చూడబదినవి /ఉంచబడినవి.","మీటింగ్ Settings ఇదివరకే విజయవంతముగా మార్చబడినది.","మీరు ఇంకా మొదలు పెట్టలేదు  \"Startup Balances\".","దయచేసి మీ మీటింగ్ సెట్టింగ్ వివరాలు పొందుపరచండి.","దయచేసి మీ మీటింగ్ సెట్టింగ్ వివరాలు భద్రపరచండి.","మీరు సరిచూడబడలేదు \"Startup Balances\".","దయచేసి రిపోర్ట్ కొరకు మీటింగ్ మొదలు పెట్టండి.","దయచేసి మీ ప్రారంభ నిల్వల విఅవరాలు భద్రపరచండి."}
        };
    }

    public static class Login {

        /** 0- index English  || 1-index Telugu*/
        public static String[][] labels = {
                {"Welcome Login Form","Login","District : ","Mandal : ","Village Organization : ","Panchayat : ","Phone Number : ","Version : ","Language : ","Login"},
                {"స్వాగతం లాగిన్ ఫారం","లాగిన్"," జిల్లా : "," మండలం : "," వి.ఒ : "," గ్రామ పంచాయితీ : "," ఫోన్ నంబర్ : "," వర్షన్ : "," బాష : ","లాగిన్"}
        };
        /**
         * The Telugu texts for indexes 1 and 2 are identical, so the two different English
         * messages both show the same Telugu text.
         */
        public static String[][] alerts = {
                {"Please Enter 4-digit password","Please Enter Valid Password","Please Enter Correct Password","Problem with database,Please again register"},
                {"దయచేసి 4-సంఖ్యల పాస్\u200cవర్డ్ ని ఎంటర్ చేయండి","దయచేసి సరె\u0c56న పాస్\u200cవర్డ్ ని ఎంటర్ చేయండి","దయచేసి సరె\u0c56న పాస్\u200cవర్డ్ ని ఎంటర్ చేయండి","డేటాబేస్ తో సమస్య ఉంది , మరలా రిజిస్టర్ చేయండి"}
        };
        /**
         * The position of each language name matches the row index used by every table in this
         * class.
         */
        public static String[] langs={"English","తెలుగు"};
    }


    /**
     * Each button array holds English at index 0 and Telugu at index 1, the same language index
     * the label tables use.
     */
    public static class Button {
        public static String[] BACK = { "Back","వెనక్కు " };
        public static String[] Exit = {"Exit"," బయటకు"};
        public static String[] Update = {"Update","అప్డేట్"};
        public static String[] MainMenu = {"Main Menu","మెయిన్ మెనూ "};
        public static String[] Next = {"Next","తర్వాత"};
        public static String[] Save = {"Save","సేవ్ చేయండి"};
        public static String[] Submit = {"Submit","Submit"};

    }

}
