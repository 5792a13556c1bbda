<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Arrays,br.com.norbebex.tagria.example.ExampleData" %>
<%@ taglib prefix="t" uri="http://norbebex.com.br/tagria" %>
<%
	pageContext.setAttribute("rows", ExampleData.getRows());
	pageContext.setAttribute("parameters", Arrays.asList("kind : 'client'"));
%>
<!DOCTYPE html>
<html>
<head>
<title>tagria</title>
<meta charset="UTF-8">
<link rel="icon" href="data:,">
<link rel="stylesheet" href="${pageContext.request.contextPath}/webjars/jquery-ui/1.12.1/jquery-ui.min.css">
<link rel="stylesheet" href="${pageContext.request.contextPath}/tagria/tagria.css">
<script src="${pageContext.request.contextPath}/webjars/jquery/1.12.4/jquery.min.js"></script>
<script src="${pageContext.request.contextPath}/webjars/jquery-ui/1.12.1/jquery-ui.min.js"></script>
<script src="${pageContext.request.contextPath}/webjars/jquery-maskedinput/1.4.0/jquery.maskedinput.min.js"></script>
<script src="${pageContext.request.contextPath}/jquery.priceformat.min.js"></script>
<script src="${pageContext.request.contextPath}/tagria/tagria.js"></script>
<script>
	$(function() {
		$('#sections').accordion({heightStyle : 'content'});
	});
</script>
</head>
<body class="ui-widget">
<t:view>
	<t:breadCrumb>
		<t:breadCrumbItem label="Início" url="/index.jsp"/>
		<t:breadCrumbItem label="Exemplo" url="/page.jsp" target="_blank"/>
	</t:breadCrumb>

	<div id="sections">
		<t:accordion label="page.title">Um exemplo de cada tag da biblioteca.</t:accordion>
		<t:accordion label="Segunda seção">O conteúdo de cada seção vem do corpo da tag.</t:accordion>
	</div>

	<h3>Botões</h3>
	<t:button icon="plus" title="button.add"/>
	<t:button label="Nova janela" href="page.jsp?from=button" target="_blank"/>
	<t:button label="button.save" href="page.jsp?from=ajax" ajax="true" reloadAfterExecute="false"/>
	<t:button label="Mesma janela" href="page.jsp" sameWindow="true" sameWindowTitle="Janela" reloadAfterExecute="false"/>
	<t:button label="Confirmar" href="page.jsp?from=confirm" ajax="true" reloadAfterExecute="false" confirmBeforeExecute="true"/>
	<t:button label="Link" href="page.jsp" asLink="true"/>
	<t:button label="Opções" icon="gear" asGoogleButton="true" dropDown="true"/>
	<t:button label="Desabilitado" disabled="true"/>

	<h3>Campos</h3>
	<form action="page.jsp" method="post">
		<p>Nome: <t:input name="person.name" startFocus="true" toUpperCase="true" mandatory="true"/></p>
		<p>Data: <t:input name="birth" mask="99/99/9999" value="2024-03-05"/></p>
		<p>Telefone: <t:input name="phone" mask="(99) 9999-9999?9"/></p>
		<p>Valor: <t:input name="amount" moneyMask="true" value="1234.5"/></p>
		<p>E-mail: <t:input name="email" validateAs="email"/></p>
		<p>CPF: <t:input name="cpf" validateAs="cpf"/></p>
		<p>Arquivo: <t:input name="file" type="file" validateExtension="pdf,jpg"/></p>
		<p>
			<t:input name="terms" type="checkbox" value="true" checked="true" optionName="Aceito"/>
			<t:input name="size" type="radio" value="S" checked="M" optionName="P"/>
			<t:input name="size" type="radio" value="M" checked="M" optionName="M"/>
		</p>
		<p>Cliente:
			<t:autoComplete name="client" url="search.jsp" var="client" valueProperty="id" textProperty="code,name" parameters="${parameters}">
				<t:autoCompleteOnChange>$('#chosen').text(autoCompleteHidden.val());</t:autoCompleteOnChange>
			</t:autoComplete>
			código <span id="chosen"></span>
		</p>
		<t:input type="submit" name="send" value="Enviar"/>
	</form>

	<h3>Nota, imagem e ícone</h3>
	<t:postIt name="note" label="Nota">Lembrar de revisar o cadastro.</t:postIt>
	<t:img src="img/icon.png" hover="img/icon-hover.png" alt="Ícone" width="32" height="32"/>
	<t:desktopIcon src="img/icon.png" label="Página" title="Página" url="page.jsp" left="360" top="760"/>

	<h3>Grade</h3>
	<t:grid data="${rows}" var="row">
		<t:gridToolbar>
			<t:button label="Remover" icon="trash" href="page.jsp?from=grid" ajax="true" reloadAfterExecute="false" rowsRequiredToExecute="1..N"/>
		</t:gridToolbar>
		<t:gridColumn id="true">${row.id}</t:gridColumn>
		<t:gridColumn label="grid.name" property="name" sortable="true">${row.name}</t:gridColumn>
		<t:gridColumn label="grid.birth" format="date">${row.birth}</t:gridColumn>
		<t:gridColumn label="grid.updated" format="timestamp">${row.updated}</t:gridColumn>
		<t:gridColumn label="grid.balance" format="currency" align="right">${row.balance}</t:gridColumn>
		<t:gridColumn label="grid.active" booleanType="true">${row.active}</t:gridColumn>
		<t:gridColumn label="grid.notes" colapsable="true">${row.notes}</t:gridColumn>
	</t:grid>
</t:view>
</body>
</html>
